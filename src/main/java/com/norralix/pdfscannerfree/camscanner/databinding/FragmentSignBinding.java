/*
 * Holds typed references to the twelve views of the signing layout, R.layout.fragment_sign, plus
 * one bindable SignViewModel. It offers static factories that inflate or bind that layout and cast
 * the result to this type. A subclass constructor passes in the views already resolved, and they
 * are stored in final fields; the view model setter is left to the subclass. The overloads without
 * a binding component fall back to DataBindingUtil.getDefaultComponent(), so each of the six
 * factories ends in either DataBindingUtil.inflate or ViewDataBinding.bind.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.pdfscannerfree.camscanner.R;
import com.norralix.pdfscannerfree.camscanner.ui.sign.viewmodels.SignViewModel;
import com.norralix.pdfscannerfree.camscanner.ui.views.CircleView;
import com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected;

public abstract class FragmentSignBinding extends ViewDataBinding {
    /**
     * Protected so the subclass setter can assign it. getViewModel returns it as is, which is null
     * until set.
     */
    @Bindable
    protected SignViewModel mViewModel;
    @NonNull
    public final ImageSelected imgCancelFrSign;
    @NonNull
    public final ImageSelected imgColorBlack;
    @NonNull
    public final ImageSelected imgColorBlue;
    @NonNull
    public final ImageSelected imgColorWheel;
    /**
     * The only field typed as CircleView; the other image controls are ImageSelected.
     */
    @NonNull
    public final CircleView imgColorWheelSelected;
    @NonNull
    public final ImageSelected imgRotateFrSign;
    @NonNull
    public final ImageSelected imgSaveFrSign;
    @NonNull
    public final RelativeLayout rllControlFrSign;
    @NonNull
    public final RelativeLayout rllSignParent;
    @NonNull
    public final RelativeLayout tbFrgSign;
    @NonNull
    public final TextView txtSignHere;
    @NonNull
    public final RelativeLayout rllColorWheel;

    /**
     * Parameter order must match the order in which the subclass passes resolved views. Six
     * ImageSelected and four RelativeLayout parameters could be swapped without a compile error
     * but would bind the wrong views.
     */
    protected FragmentSignBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ImageSelected imgCancelFrSign
            , ImageSelected imgColorBlack
            , ImageSelected imgColorBlue
            , ImageSelected imgColorWheel
            , CircleView imgColorWheelSelected
            , ImageSelected imgRotateFrSign
            , ImageSelected imgSaveFrSign
            , RelativeLayout rllControlFrSign
            , RelativeLayout rllSignParent
            , RelativeLayout tbFrgSign
            , TextView txtSignHere
            , RelativeLayout rllColorWheel
    ) {
        // The parent is initialised before any view field, and _localFieldCount passes straight
        // through to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgCancelFrSign = imgCancelFrSign;
        this.imgColorBlack = imgColorBlack;
        this.imgColorBlue = imgColorBlue;
        this.imgColorWheel = imgColorWheel;
        this.imgColorWheelSelected = imgColorWheelSelected;
        this.imgRotateFrSign = imgRotateFrSign;
        this.imgSaveFrSign = imgSaveFrSign;
        this.rllControlFrSign = rllControlFrSign;
        this.rllSignParent = rllSignParent;
        this.tbFrgSign = tbFrgSign;
        this.txtSignHere = txtSignHere;
        this.rllColorWheel = rllColorWheel;
    }

    @Nullable
    public SignViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable SignViewModel viewModel);

    /**
     * Attaching variant: root and attachToRoot pass through unchanged, with the default binding
     * component.
     */
    @NonNull
    public static FragmentSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSignBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_sign, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates detached, with a null parent and attachToRoot false, so the caller attaches the
     * returned root itself.
     */
    @NonNull
    public static FragmentSignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSignBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_sign, null, false, bindingComponent);
    }

    /**
     * Wraps an existing view rather than inflating, using the default binding component.
     */
    public static FragmentSignBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from R.layout.fragment_sign.
     */
    public static FragmentSignBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSignBinding)bind(bindingComponent, view, R.layout.fragment_sign);
    }
}
