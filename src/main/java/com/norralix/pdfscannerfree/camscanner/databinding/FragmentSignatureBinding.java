/*
 * Declares typed access to the signature layout, R.layout.fragment_signature: six view references,
 * a SignatureViewModel and a SignatureFragment.SignHandle event receiver. Instances come from the
 * static inflate or bind factories, which cast the binding produced for that layout id to this
 * type. The concrete subclass decides how the two setters store their values and whether views are
 * refreshed. View fields are final and set once in the constructor, while both variables start
 * null and can be swapped later.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norralix.pdfscannerfree.camscanner.R;
import com.norralix.pdfscannerfree.camscanner.ui.sign.SignatureFragment;
import com.norralix.pdfscannerfree.camscanner.ui.sign.viewmodels.SignatureViewModel;
import com.norralix.pdfscannerfree.camscanner.ui.sign.views.StickerView;
import com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected;

public abstract class FragmentSignatureBinding extends ViewDataBinding {
    /**
     * Final view references resolved once from the inflated layout and never reassigned.
     */
    @NonNull
    public final ImageSelected imgAddNewSign;
    @NonNull
    public final ImageSelected imgCancelFrSignature;
    @NonNull
    public final ImageSelected imgSaveFrSignature;
    @NonNull
    public final ImageView imgSign;
    @NonNull
    public final StickerView stickerView;
    @NonNull
    public final RelativeLayout tbFrgSignature;
    /**
     * Null until setViewModel stores a value; getViewModel returns it as is.
     */
    @Bindable
    protected SignatureViewModel mViewModel;
    /**
     * Event receiver exposed through getHandleEvent. It is null until setHandleEvent is called, so
     * any reader must handle null.
     */
    @Bindable
    protected SignatureFragment.SignHandle mHandleEvent;

    /**
     * Views are stored in parameter order, so the subclass must pass them in this exact order;
     * three parameters share the ImageSelected type and would compile if swapped.
     */
    protected FragmentSignatureBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ImageSelected imgAddNewSign
            , ImageSelected imgCancelFrSignature
            , ImageSelected imgSaveFrSignature
            , ImageView imgSign
            , StickerView stickerView
            , RelativeLayout tbFrgSignature
    ) {
        // The parent is initialised first, with _localFieldCount passed through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgAddNewSign = imgAddNewSign;
        this.imgCancelFrSignature = imgCancelFrSignature;
        this.imgSaveFrSignature = imgSaveFrSignature;
        this.imgSign = imgSign;
        this.stickerView = stickerView;
        this.tbFrgSignature = tbFrgSignature;
    }

    @Nullable
    public SignatureViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable SignatureViewModel viewModel);

    @Nullable
    public SignatureFragment.SignHandle getHandleEvent() {
        return mHandleEvent;
    }

    public abstract void setHandleEvent(@Nullable SignatureFragment.SignHandle handleEvent);

    /**
     * Attaching variant: root and attachToRoot pass through unchanged, with the default binding
     * component.
     */
    @NonNull
    public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSignatureBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_signature, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates detached, with a null parent and attachToRoot false; the caller adds the returned
     * root to a parent.
     */
    @NonNull
    public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSignatureBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_signature, null, false, bindingComponent);
    }

    /**
     * Wraps an already inflated view rather than inflating a new one.
     */
    public static FragmentSignatureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from R.layout.fragment_signature.
     */
    public static FragmentSignatureBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSignatureBinding)bind(bindingComponent, view, R.layout.fragment_signature);
    }
}
