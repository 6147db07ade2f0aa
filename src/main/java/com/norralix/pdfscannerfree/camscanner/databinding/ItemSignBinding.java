/*
 * Typed view holder for the item_sign layout: it exposes a close icon, the sign image and the row
 * container, plus three bindable variables. Two of the variables are click listeners, one for
 * delete and one for selection, and the third is a Sign record. Instances come from the static
 * inflate or bind factories, which hand DataBindingUtil the item_sign layout resource. Overloads
 * without a component use the default one. The concrete subclass implements the setters that push
 * values into the views.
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

import com.norralix.pdfscannerfree.camscanner.ui.sign.databases.Sign;

@SuppressWarnings("unchecked")
public abstract class ItemSignBinding extends ViewDataBinding {

    /**
     * Custom view the implementation wires to the delete listener.
     */
    @NonNull
    public final com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected imgCloseSign;
    @NonNull
    public final ImageView imgItemSign;
    /**
     * This is the layout's root view; the implementation attaches the selection listener to it.
     */
    @NonNull
    public final RelativeLayout rllItemSign;
    /**
     * Listener for the close icon, set only through setDelete.
     */
    @Bindable
    protected View.OnClickListener mDelete;
    @Bindable
    protected View.OnClickListener mSelected;
    /**
     * Sign record for the row, set only through setSign.
     */
    @Bindable
    protected Sign mSign;

    /**
     * Takes the views the subclass has already pulled out of the inflated tree.
     */
    protected ItemSignBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                              com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected imgCloseSign, ImageView imgItemSign, RelativeLayout rllItemSign) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgCloseSign = imgCloseSign;
        this.imgItemSign = imgItemSign;
        this.rllItemSign = rllItemSign;
    }

    @Nullable
    public View.OnClickListener getDelete() {
        return mDelete;
    }

    /**
     * Abstract so the implementation can flag a rebind that reattaches the listener to
     * imgCloseSign.
     */
    public abstract void setDelete(@Nullable View.OnClickListener delete);

    @Nullable
    public View.OnClickListener getSelected() {
        return mSelected;
    }

    /**
     * Abstract so the implementation can flag a rebind that reattaches the listener to
     * rllItemSign.
     */
    public abstract void setSelected(@Nullable View.OnClickListener selected);

    @Nullable
    public Sign getSign() {
        return mSign;
    }

    public abstract void setSign(@Nullable Sign sign);

    @NonNull
    public static ItemSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because item_sign maps to this binding type.
        return (ItemSignBinding) DataBindingUtil.inflate(inflater, com.norralix.pdfscannerfree.camscanner.R.layout.item_sign, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Leaves the view unattached; the caller adds getRoot() to a parent.
        return (ItemSignBinding) DataBindingUtil.inflate(inflater, com.norralix.pdfscannerfree.camscanner.R.layout.item_sign, null, false, bindingComponent);
    }

    public static ItemSignBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSignBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an existing item_sign view instead of inflating a new one.
        return (ItemSignBinding) bind(bindingComponent, view, com.norralix.pdfscannerfree.camscanner.R.layout.item_sign);
    }
}
