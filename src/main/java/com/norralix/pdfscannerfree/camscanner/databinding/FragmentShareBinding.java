/*
 * Declares typed view references and two bindable variables for the share screen layout,
 * R.layout.fragment_share, and the static factories that produce them. Every factory ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with that layout id, and casts the result to
 * this type. A concrete subclass supplies the setters. The seven view fields are fixed at
 * construction, while the handler and view model can be replaced later through those setters.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.pdfscannerfree.camscanner.R;
import com.norralix.pdfscannerfree.camscanner.ui.share.ShareFragment;
import com.norralix.pdfscannerfree.camscanner.ui.share.viewmodel.ShareViewModel;
import com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected;

public abstract class FragmentShareBinding extends ViewDataBinding {
    /**
     * Final references to views inside the inflated layout, assigned once by the constructor and
     * never reassigned, so callers may keep them for the life of the binding.
     */
    @NonNull
    public final ImageSelected imgCancelFrShare;
    @NonNull
    public final LinearLayout lnlShare;
    @NonNull
    public final LinearLayout lnlShareAll;
    @NonNull
    public final RecyclerView rcvAppShare;
    @NonNull
    public final RecyclerView rcvImageShare;
    @NonNull
    public final RelativeLayout tbFrgShare;
    @NonNull
    public final TextView txtCountSelectShare;
    /**
     * Receiver of click callbacks. FragmentShareBindingImpl reads this field each time a click
     * arrives, so replacing it takes effect without rewiring any listener.
     */
    @Bindable
    protected ShareFragment.ShareHandler mHandler;
    /**
     * Starts null and is readable through getViewModel. It stays null until the subclass setter
     * stores a value.
     */
    @Bindable
    protected ShareViewModel mViewModel;

    /**
     * The views arrive already resolved from the mapped layout. Parameter order matters: two
     * LinearLayout and two RecyclerView parameters would still compile if swapped, but would
     * attach the wrong views.
     */
    protected FragmentShareBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ImageSelected imgCancelFrShare
            , LinearLayout lnlShare
            , LinearLayout lnlShareAll
            , RecyclerView rcvAppShare
            , RecyclerView rcvImageShare
            , RelativeLayout tbFrgShare
            , TextView txtCountSelectShare
    ) {
        // _localFieldCount is handed straight to ViewDataBinding before any view field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgCancelFrShare = imgCancelFrShare;
        this.lnlShare = lnlShare;
        this.lnlShareAll = lnlShareAll;
        this.rcvAppShare = rcvAppShare;
        this.rcvImageShare = rcvImageShare;
        this.tbFrgShare = tbFrgShare;
        this.txtCountSelectShare = txtCountSelectShare;
    }

    @Nullable
    public ShareFragment.ShareHandler getHandler() {
        return mHandler;
    }

    public abstract void setHandler(@Nullable ShareFragment.ShareHandler handler);

    @Nullable
    public ShareViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ShareViewModel viewModel);

    /**
     * Attaching variant: root and attachToRoot pass through unchanged, and the process-wide
     * default binding component is used.
     */
    @NonNull
    public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentShareBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_share, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates detached, with a null parent and attachToRoot false, so the caller must add the
     * returned root view to a parent itself.
     */
    @NonNull
    public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentShareBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_share, null, false, bindingComponent);
    }

    /**
     * Wraps an already inflated view instead of inflating a new one, using the default binding
     * component.
     */
    public static FragmentShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from R.layout.fragment_share.
     */
    public static FragmentShareBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentShareBinding)bind(bindingComponent, view, R.layout.fragment_share);
    }
}
