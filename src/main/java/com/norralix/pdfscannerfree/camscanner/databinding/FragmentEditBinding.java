/*
 * Gives typed access to the views of the fragment_edit layout, plus two bindable variables: an
 * EditViewModel and an EditFragment.EditHandler. Every inflate and bind factory hands
 * R.layout.fragment_edit to DataBindingUtil, and the shorter overloads fill in the default
 * DataBindingComponent. The setters are abstract, so storing a variable and scheduling the view
 * update belong to a subclass. The getters here only read the protected fields that the subclass
 * writes.
 */
package com.norralix.pdfscannerfree.camscanner.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.pdfscannerfree.camscanner.R;
import com.norralix.pdfscannerfree.camscanner.ui.editimage.EditFragment;
import com.norralix.pdfscannerfree.camscanner.ui.editimage.model.EditViewModel;
import com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected;
import com.norralix.pdfscannerfree.camscanner.ui.views.MyImageItem;

/**
 * Every view field is final and assigned once in the constructor, so a binding instance stays tied
 * to the single view tree it was built from.
 */
public abstract class FragmentEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageSelected imgAdd;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageSelected llConfirm;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final RelativeLayout llInfo;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final MyImageItem myimgDelete;

  @NonNull
  public final MyImageItem myimgEdit;

  @NonNull
  public final MyImageItem myimgHighlight;

  @NonNull
  public final MyImageItem myimgShare;

  @NonNull
  public final MyImageItem myimgSign;

  @NonNull
  public final TextView txtNumberInfo;

  @NonNull
  public final TextView txtTimeScan;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stays null until setInfoEdit runs, and getInfoEdit simply returns it.
   */
  @Bindable
  protected EditViewModel mInfoEdit;

  /**
   * This is the object that the subclass's click listener forwards clicks to; it stays null until
   * setHandler runs.
   */
  @Bindable
  protected EditFragment.EditHandler mHandler;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve for the subclass's
   * watched values. The view arguments arrive already cast to their declared types.
   */
  protected FragmentEditBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageSelected imgAdd, LinearLayout linearLayout,
      ImageSelected llConfirm, LinearLayout llEdit, RelativeLayout llInfo, LinearLayout llMenu,
      MyImageItem myimgDelete, MyImageItem myimgEdit, MyImageItem myimgHighlight,
      MyImageItem myimgShare, MyImageItem myimgSign, TextView txtNumberInfo, TextView txtTimeScan,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAdd = imgAdd;
    this.linearLayout = linearLayout;
    this.llConfirm = llConfirm;
    this.llEdit = llEdit;
    this.llInfo = llInfo;
    this.llMenu = llMenu;
    this.myimgDelete = myimgDelete;
    this.myimgEdit = myimgEdit;
    this.myimgHighlight = myimgHighlight;
    this.myimgShare = myimgShare;
    this.myimgSign = myimgSign;
    this.txtNumberInfo = txtNumberInfo;
    this.txtTimeScan = txtTimeScan;
    this.viewPager = viewPager;
  }

  /**
   * In the subclass shown, this only stores the value, marks it dirty and requests a rebind, so
   * the views change on the next binding pass, not during this call.
   */
  public abstract void setInfoEdit(@Nullable EditViewModel InfoEdit);

  @Nullable
  public EditViewModel getInfoEdit() {
    return mInfoEdit;
  }

  public abstract void setHandler(@Nullable EditFragment.EditHandler Handler);

  @Nullable
  public EditFragment.EditHandler getHandler() {
    return mHandler;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot true, the inflated tree is added to
   * root.
   */
  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on DataBindingUtil returning the binding class registered for
    // R.layout.fragment_edit.
    return (FragmentEditBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null parent, LayoutInflater has no container to resolve the layout root's layout_
   * attributes against, so the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FragmentEditBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_edit, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_edit layout, because bind looks up the binding
   * by that layout id.
   */
  public static FragmentEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentEditBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (FragmentEditBinding)bind(component, view, R.layout.fragment_edit);
  }
}
