/*
 * Declares the views and bindable variables of the highlight screen's layout and the static
 * factories that create its binding. The twelve view fields are set once in the constructor and
 * stay final. A subclass must provide the two variable setters. The inflate variants go through
 * DataBindingUtil with R.layout.fragment_highlight; those without a component argument use
 * DataBindingUtil's default component. bind attaches a binding to a view that is already inflated.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.norralix.pdfscannerfree.camscanner.ui.highlight.HighlightFragment;
import com.norralix.pdfscannerfree.camscanner.ui.highlight.model.HighlightModel;
import com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected;
import com.raed.drawingview.DrawingView;

public abstract class FragmentHighlightBinding extends ViewDataBinding {
  @NonNull
  public final DrawingView drawingView;

  @NonNull
  public final FrameLayout frHighlight;

  @NonNull
  public final ImageSelected imgCancelFrHighlight;

  @NonNull
  public final ImageSelected imgColorGreen;

  @NonNull
  public final ImageSelected imgColorRed;

  @NonNull
  public final ImageSelected imgColorYellow;

  @NonNull
  public final ImageSelected imgEarse;

  @NonNull
  public final ImageView imgFrHighlight;

  @NonNull
  public final ImageSelected imgSaveFrHighlight;

  @NonNull
  public final ProgressBar pgbHighlight;

  @NonNull
  public final LinearLayout rllControlFrHighlight;

  @NonNull
  public final RelativeLayout tbFrgHighlight;

  /**
   * Set only through the abstract setter, which a subclass implements; the getter returns whatever
   * was stored last, which may be null.
   */
  @Bindable
  protected HighlightModel mInfoFgHighlight;

  /**
   * Handler for the screen's controls, stored the same way as the model above.
   */
  @Bindable
  protected HighlightFragment.HandleEvent mHandleEvent;

  protected FragmentHighlightBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      DrawingView drawingView, FrameLayout frHighlight, ImageSelected imgCancelFrHighlight,
      ImageSelected imgColorGreen, ImageSelected imgColorRed, ImageSelected imgColorYellow,
      ImageSelected imgEarse, ImageView imgFrHighlight, ImageSelected imgSaveFrHighlight,
      ProgressBar pgbHighlight, LinearLayout rllControlFrHighlight, RelativeLayout tbFrgHighlight) {
    // _localFieldCount tells the base class how many observable fields the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.drawingView = drawingView;
    this.frHighlight = frHighlight;
    this.imgCancelFrHighlight = imgCancelFrHighlight;
    this.imgColorGreen = imgColorGreen;
    this.imgColorRed = imgColorRed;
    this.imgColorYellow = imgColorYellow;
    this.imgEarse = imgEarse;
    this.imgFrHighlight = imgFrHighlight;
    this.imgSaveFrHighlight = imgSaveFrHighlight;
    this.pgbHighlight = pgbHighlight;
    this.rllControlFrHighlight = rllControlFrHighlight;
    this.tbFrgHighlight = tbFrgHighlight;
  }

  @Nullable
  public HighlightModel getInfoFgHighlight() {
    return mInfoFgHighlight;
  }

  public abstract void setInfoFgHighlight(@Nullable HighlightModel infoFgHighlight);

  @Nullable
  public HighlightFragment.HandleEvent getHandleEvent() {
    return mHandleEvent;
  }

  public abstract void setHandleEvent(@Nullable HighlightFragment.HandleEvent handleEvent);

  @NonNull
  public static FragmentHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument inflate with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // When attachToRoot is true the inflated layout is added to root; root may be null.
    return (FragmentHighlightBinding)DataBindingUtil.<FragmentHighlightBinding>inflate(inflater, com.norralix.pdfscannerfree.camscanner.R.layout.fragment_highlight, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, delegating to the overload that takes a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so the layout is never attached to a parent.
    return (FragmentHighlightBinding)DataBindingUtil.<FragmentHighlightBinding>inflate(inflater, com.norralix.pdfscannerfree.camscanner.R.layout.fragment_highlight, null, false, component);
  }

  public static FragmentHighlightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHighlightBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id lets the base bind check that the view came from fragment_highlight before
    // building the binding.
    return (FragmentHighlightBinding)bind(component, view, com.norralix.pdfscannerfree.camscanner.R.layout.fragment_highlight);
  }
}
