/*
 * Declares the views and two bindable variables, file and selecting, for the file item layout,
 * which has a PDF preview view next to an image preview. Static factories inflate or bind
 * R.layout.item_file through DataBindingUtil and cast the result, so they rely on the binding
 * registered for that layout extending this class. Subclasses supply the setters, and the getters
 * return the stored fields, null included.
 */
package com.norralix.pdfscannerfree.camscanner.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.norralix.pdfscannerfree.camscanner.R;
import com.norralix.pdfscannerfree.camscanner.ui.folder.ItemFile;

public abstract class ItemFileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView dragView;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final PDFView pdfPreview;

  @NonNull
  public final TextView tvTitleItemFile;

  @Bindable
  protected ItemFile mFile;

  @Bindable
  protected Boolean mSelecting;

  /**
   * The view references are final and set at construction, so a binding stays tied to one inflated
   * hierarchy.
   */
  protected ItemFileBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView dragView, ImageView ivPreview, PDFView pdfPreview,
      TextView tvTitleItemFile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dragView = dragView;
    this.ivPreview = ivPreview;
    this.pdfPreview = pdfPreview;
    this.tvTitleItemFile = tvTitleItemFile;
  }

  public abstract void setFile(@Nullable ItemFile file);

  @Nullable
  public ItemFile getFile() {
    return mFile;
  }

  public abstract void setSelecting(@Nullable Boolean selecting);

  @Nullable
  public Boolean getSelecting() {
    return mSelecting;
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return (ItemFileBinding) DataBindingUtil.inflate(inflater, R.layout.item_file, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so no container layout parameters are applied.
    return (ItemFileBinding) DataBindingUtil.inflate(inflater, R.layout.item_file, null, false, component);
  }

  public static ItemFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFileBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Expects a view that was inflated from item_file.
    return (ItemFileBinding)bind(component, view, R.layout.item_file);
  }
}
