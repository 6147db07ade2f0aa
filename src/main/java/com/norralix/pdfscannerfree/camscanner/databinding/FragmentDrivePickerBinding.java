/*
 * Data-binding class for the fragment_drive_picker layout. It exposes the layout's views as public
 * final fields and holds the DrivePickerHandler variable that the click bindings use. The static
 * inflate methods inflate that layout through DataBindingUtil, while bind attaches to a view that
 * is already inflated. The abstract setHandler is implemented by FragmentDrivePickerBindingImpl,
 * which wires the three ImageSelected views to the handler.
 */
package com.norralix.pdfscannerfree.camscanner.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.norralix.pdfscannerfree.camscanner.R;
import com.norralix.pdfscannerfree.camscanner.ui.drive.DrivePickerFragment;
import com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected;

public abstract class FragmentDrivePickerBinding extends ViewDataBinding {
  @NonNull
  public final ImageSelected ivBackDrive;

  @NonNull
  public final ImageSelected ivDone;

  @NonNull
  public final ImageSelected ivSignOut;

  @NonNull
  public final LinearLayout llSelectedImages;

  @NonNull
  public final ProgressBar progressGoogleDrive;

  @NonNull
  public final RecyclerView rcvGoogleDriveFiles;

  @NonNull
  public final RecyclerView rcvPickedImage;

  /**
   * Changed only through setHandler, so getHandler returns null until a handler is set.
   */
  @Bindable
  protected DrivePickerFragment.DrivePickerHandler mHandler;

  /**
   * _localFieldCount is the number of observable fields the binding tracks;
   * FragmentDrivePickerBindingImpl passes 0.
   */
  protected FragmentDrivePickerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageSelected ivBackDrive, ImageSelected ivDone,
      ImageSelected ivSignOut, LinearLayout llSelectedImages, ProgressBar progressGoogleDrive,
      RecyclerView rcvGoogleDriveFiles, RecyclerView rcvPickedImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackDrive = ivBackDrive;
    this.ivDone = ivDone;
    this.ivSignOut = ivSignOut;
    this.llSelectedImages = llSelectedImages;
    this.progressGoogleDrive = progressGoogleDrive;
    this.rcvGoogleDriveFiles = rcvGoogleDriveFiles;
    this.rcvPickedImage = rcvPickedImage;
  }

  @Nullable
  public DrivePickerFragment.DrivePickerHandler getHandler() {
    return mHandler;
  }

  /**
   * Implementations store the handler and schedule a rebind so the click listeners pick up the new
   * value.
   */
  public abstract void setHandler(@Nullable DrivePickerFragment.DrivePickerHandler handler);

  @NonNull
  public static FragmentDrivePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use DataBindingUtil.getDefaultComponent(). root and
    // attachToRoot follow LayoutInflater semantics.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDrivePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentDrivePickerBinding)DataBindingUtil.<FragmentDrivePickerBinding>inflate(inflater, R.layout.fragment_drive_picker, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentDrivePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDrivePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy.
    return (FragmentDrivePickerBinding)DataBindingUtil.<FragmentDrivePickerBinding>inflate(inflater, R.layout.fragment_drive_picker, null, false, bindingComponent);
  }

  public static FragmentDrivePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDrivePickerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an already inflated fragment_drive_picker view instead of inflating a new one.
    return (FragmentDrivePickerBinding)bind(bindingComponent, view, R.layout.fragment_drive_picker);
  }
}
