/*
 * Declares the view references and two bindable variables, folder and selecting, for the directory
 * item layout. It also offers static factories that inflate or bind that layout. Each factory ends
 * in DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.item_directory and casts the
 * result, so it relies on the binding registered for that layout extending this class. Subclasses
 * must implement the two setters, and the getters just return the stored fields, null included.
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
import android.widget.TextView;

import com.norralix.pdfscannerfree.camscanner.R;
import com.norralix.pdfscannerfree.camscanner.ui.folder.ItemFile;

public abstract class ItemDirectoryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView dragView;

  @NonNull
  public final AppCompatImageView ivFirstFile;

  @NonNull
  public final AppCompatImageView ivSecondFile;

  @NonNull
  public final AppCompatImageView ivThirdFile;

  @NonNull
  public final TextView tvTitleItemDirectory;

  @Bindable
  protected ItemFile mFolder;

  @Bindable
  protected Boolean mSelecting;

  /**
   * The views arrive already resolved from the inflated hierarchy. _localFieldCount tells the
   * superclass how many observable fields to track.
   */
  protected ItemDirectoryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView dragView, AppCompatImageView ivFirstFile,
      AppCompatImageView ivSecondFile, AppCompatImageView ivThirdFile,
      TextView tvTitleItemDirectory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dragView = dragView;
    this.ivFirstFile = ivFirstFile;
    this.ivSecondFile = ivSecondFile;
    this.ivThirdFile = ivThirdFile;
    this.tvTitleItemDirectory = tvTitleItemDirectory;
  }

  /**
   * Implementations store the folder and schedule a rebind. Because this getter-free path is
   * abstract, a caller must go through it rather than write mFolder.
   */
  public abstract void setFolder(@Nullable ItemFile folder);

  @Nullable
  public ItemFile getFolder() {
    return mFolder;
  }

  public abstract void setSelecting(@Nullable Boolean selecting);

  @Nullable
  public Boolean getSelecting() {
    return mSelecting;
  }

  @NonNull
  public static ItemDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. The four-argument overload lets a caller pass its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return (ItemDirectoryBinding) DataBindingUtil.inflate(inflater, R.layout.item_directory, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the returned root gets no layout parameters from a container.
    return (ItemDirectoryBinding) DataBindingUtil.inflate(inflater, R.layout.item_directory, null, false, component);
  }

  public static ItemDirectoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDirectoryBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds a view that has already been inflated, and expects it to come from item_directory.
    return (ItemDirectoryBinding)bind(component, view, R.layout.item_directory);
  }
}
