/*
 * Gives typed access to the views of the fragment_edit_image layout, plus two bindable variables:
 * an EditBitmapImageModel and an EditImageFragment.EditHandler. Among its views are a scanlibrary
 * PolygonView, a CustomSeekbar, several RoundedImageViews, and ImageSelected and MyImageItem
 * widgets. Every inflate and bind factory passes R.layout.fragment_edit_image to DataBindingUtil,
 * and the shorter overloads supply the default DataBindingComponent. The variable setters are
 * abstract, so recording a change and updating the views are left to a subclass, while the getters
 * read the protected fields.
 */
package com.norralix.pdfscannerfree.camscanner.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norralix.pdfscannerfree.camscanner.R;
import com.norralix.pdfscannerfree.camscanner.helpers.CustomSeekbar;
import com.norralix.pdfscannerfree.camscanner.ui.editimage.EditImageFragment;
import com.norralix.pdfscannerfree.camscanner.ui.editimage.model.EditBitmapImageModel;
import com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected;
import com.norralix.pdfscannerfree.camscanner.ui.views.MyImageItem;
import com.scanlibrary.PolygonView;

/**
 * Every view field is final and assigned once in the constructor, so all of them refer to the
 * single view tree this binding was built over.
 */
public abstract class FragmentEditImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgEditImage;

  @NonNull
  public final ImageSelected imgResetRotate;

  @NonNull
  public final ImageSelected imgRotate1;

  @NonNull
  public final ImageSelected imgRotate2;

  @NonNull
  public final ImageSelected ivClose;

  @NonNull
  public final ImageSelected ivConfirm;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llEditImage;

  @NonNull
  public final LinearLayout llEditToolImage;

  @NonNull
  public final LinearLayout llGray;

  @NonNull
  public final LinearLayout llMenuBrightness;

  @NonNull
  public final LinearLayout llMenuFilter;

  @NonNull
  public final LinearLayout llMenuRotate;

  @NonNull
  public final LinearLayout llNormal;

  @NonNull
  public final LinearLayout llWillow;

  /**
   * This view comes from com.scanlibrary rather than from this app's own view classes.
   */
  @NonNull
  public final PolygonView mpolygonView;

  @NonNull
  public final MyImageItem myimgBrightness;

  @NonNull
  public final MyImageItem myimgCrop;

  @NonNull
  public final MyImageItem myimgFilter;

  @NonNull
  public final MyImageItem myimgRotate;

  /**
   * Declared with the app's CustomSeekbar type, so callers reach its own methods without a cast.
   */
  @NonNull
  public final CustomSeekbar pgbBrightness;

  @NonNull
  public final RoundedImageView roundimgEdit;

  @NonNull
  public final RoundedImageView roundimgGrey;

  @NonNull
  public final RoundedImageView roundimgNormal;

  @NonNull
  public final RoundedImageView roundimgWillow;

  @NonNull
  public final FrameLayout sourceFrame;

  @NonNull
  public final TextView txtProgressPgb;

  @NonNull
  public final TextView txtTimeScan;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewProgressbar;

  /**
   * Stays null until setInfoImageEdit runs, and getInfoImageEdit returns it as stored.
   */
  @Bindable
  protected EditBitmapImageModel mInfoImageEdit;

  /**
   * Stays null until setHandleEvent runs, and getHandleEvent returns it as stored.
   */
  @Bindable
  protected EditImageFragment.EditHandler mHandleEvent;

  /**
   * _localFieldCount is handed to ViewDataBinding to size the observable slots a subclass will
   * use. The 30 view arguments must match the declaration order here, because each one is assigned
   * positionally to its field.
   */
  protected FragmentEditImageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgEditImage, ImageSelected imgResetRotate,
      ImageSelected imgRotate1, ImageSelected imgRotate2, ImageSelected ivClose,
      ImageSelected ivConfirm, LinearLayout linearLayout, LinearLayout llEdit,
      LinearLayout llEditImage, LinearLayout llEditToolImage, LinearLayout llGray,
      LinearLayout llMenuBrightness, LinearLayout llMenuFilter, LinearLayout llMenuRotate,
      LinearLayout llNormal, LinearLayout llWillow, PolygonView mpolygonView,
      MyImageItem myimgBrightness, MyImageItem myimgCrop, MyImageItem myimgFilter,
      MyImageItem myimgRotate, CustomSeekbar pgbBrightness, RoundedImageView roundimgEdit,
      RoundedImageView roundimgGrey, RoundedImageView roundimgNormal, RoundedImageView roundimgWillow,
      FrameLayout sourceFrame, TextView txtProgressPgb, TextView txtTimeScan, View viewProgressbar) {
    // The base constructor must run first; the view fields are filled only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgEditImage = imgEditImage;
    this.imgResetRotate = imgResetRotate;
    this.imgRotate1 = imgRotate1;
    this.imgRotate2 = imgRotate2;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.linearLayout = linearLayout;
    this.llEdit = llEdit;
    this.llEditImage = llEditImage;
    this.llEditToolImage = llEditToolImage;
    this.llGray = llGray;
    this.llMenuBrightness = llMenuBrightness;
    this.llMenuFilter = llMenuFilter;
    this.llMenuRotate = llMenuRotate;
    this.llNormal = llNormal;
    this.llWillow = llWillow;
    this.mpolygonView = mpolygonView;
    this.myimgBrightness = myimgBrightness;
    this.myimgCrop = myimgCrop;
    this.myimgFilter = myimgFilter;
    this.myimgRotate = myimgRotate;
    this.pgbBrightness = pgbBrightness;
    this.roundimgEdit = roundimgEdit;
    this.roundimgGrey = roundimgGrey;
    this.roundimgNormal = roundimgNormal;
    this.roundimgWillow = roundimgWillow;
    this.sourceFrame = sourceFrame;
    this.txtProgressPgb = txtProgressPgb;
    this.txtTimeScan = txtTimeScan;
    this.viewProgressbar = viewProgressbar;
  }

  /**
   * Abstract, so what a new model triggers, and when the views reflect it, depends entirely on the
   * subclass.
   */
  public abstract void setInfoImageEdit(@Nullable EditBitmapImageModel InfoImageEdit);

  @Nullable
  public EditBitmapImageModel getInfoImageEdit() {
    return mInfoImageEdit;
  }

  /**
   * Abstract; the subclass decides how this handler is wired to the views.
   */
  public abstract void setHandleEvent(@Nullable EditImageFragment.EditHandler HandleEvent);

  @Nullable
  public EditImageFragment.EditHandler getHandleEvent() {
    return mHandleEvent;
  }

  /**
   * Uses the default DataBindingComponent; when attachToRoot is true, the inflated tree is added
   * to root.
   */
  @NonNull
  public static FragmentEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only because DataBindingUtil returns the binding registered for
    // R.layout.fragment_edit_image.
    return (FragmentEditImageBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_edit_image, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and uses the default component, so the caller must attach the
   * returned root view.
   */
  @NonNull
  public static FragmentEditImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the returned root is detached, and its layout_
    // attributes are not resolved against any container.
    return (FragmentEditImageBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_edit_image, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_edit_image layout, since bind looks up the
   * binding by that layout id.
   */
  public static FragmentEditImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentEditImageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Resolves through ViewDataBinding's bind with the layout id, then casts to this type.
    return (FragmentEditImageBinding)bind(component, view, R.layout.fragment_edit_image);
  }
}
