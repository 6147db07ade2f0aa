/*
 * Declares the typed view holder for the fragment_pdf_web_view layout, exposing its title TextView
 * and its WebView as final fields set once in the constructor. Static inflate and bind overloads
 * all route through DataBindingUtil with that layout id and cast the result to this type; the
 * overloads without a component fill in DataBindingUtil's default component.
 */
package com.norralix.pdfscannerfree.camscanner.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.norralix.pdfscannerfree.camscanner.R;

public abstract class FragmentPdfWebViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitleFile;

  @NonNull
  public final WebView webViewPdf;

  /**
   * Called by the concrete binding after it has located the views; _localFieldCount is the number
   * of observable fields it tracks.
   */
  protected FragmentPdfWebViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvTitleFile, WebView webViewPdf) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitleFile = tvTitleFile;
    this.webViewPdf = webViewPdf;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentPdfWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPdfWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragmentPdfWebViewBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_pdf_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPdfWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the returned root gets no layout parameters from a container
   * until it is added to one.
   */
  @NonNull
  public static FragmentPdfWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FragmentPdfWebViewBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_pdf_web_view, null, false, component);
  }

  public static FragmentPdfWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view already inflated from fragment_pdf_web_view; the cast assumes the view came from
   * that layout.
   */
  public static FragmentPdfWebViewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentPdfWebViewBinding)bind(component, view, R.layout.fragment_pdf_web_view);
  }
}
