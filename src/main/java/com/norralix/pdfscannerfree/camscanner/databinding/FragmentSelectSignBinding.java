/*
 * Declares the typed view holder for the fragment_select_sign layout, exposing its add and cancel
 * ImageSelected buttons, its RecyclerView and a RelativeLayout as final fields set once in the
 * constructor. Static inflate and bind overloads pass the layout id to DataBindingUtil and cast
 * the result to this type; the overloads without a component fill in DataBindingUtil's default
 * component.
 */
package com.norralix.pdfscannerfree.camscanner.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.norralix.pdfscannerfree.camscanner.R;
import com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected;

public abstract class FragmentSelectSignBinding extends ViewDataBinding {
  @NonNull
  public final ImageSelected imgAddFrSelectSign;

  @NonNull
  public final ImageSelected imgCancelFrSelectSign;

  @NonNull
  public final RecyclerView rcvSign;

  @NonNull
  public final RelativeLayout tbFrgSelectSign;

  /**
   * The parameter order must match the casts in the concrete subclass, which passes views by array
   * slot, not by name.
   */
  protected FragmentSelectSignBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageSelected imgAddFrSelectSign, ImageSelected imgCancelFrSelectSign, RecyclerView rcvSign,
      RelativeLayout tbFrgSelectSign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAddFrSelectSign = imgAddFrSelectSign;
    this.imgCancelFrSelectSign = imgCancelFrSelectSign;
    this.rcvSign = rcvSign;
    this.tbFrgSelectSign = tbFrgSelectSign;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentSelectSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the parentless overload below, and both use
   * R.layout.fragment_select_sign.
   */
  @NonNull
  public static FragmentSelectSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragmentSelectSignBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_select_sign, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the root view is not attached and gets no layout parameters
   * from a container.
   */
  @NonNull
  public static FragmentSelectSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FragmentSelectSignBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_select_sign, null, false, component);
  }

  public static FragmentSelectSignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view already inflated from fragment_select_sign; the cast fails if the view came from
   * another layout.
   */
  public static FragmentSelectSignBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentSelectSignBinding)bind(component, view, R.layout.fragment_select_sign);
  }
}
