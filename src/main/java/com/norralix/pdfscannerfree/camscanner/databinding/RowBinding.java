/*
 * Typed view holder for the row layout, exposing its single TextView and declaring no bindable
 * variables. The static inflate and bind factories all route through DataBindingUtil with the row
 * layout resource. Overloads without a component use DataBindingUtil.getDefaultComponent().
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
import android.widget.TextView;

@SuppressWarnings("unchecked")
public abstract class RowBinding extends ViewDataBinding {

    /**
     * The only view exposed; its contents must be set directly by callers, because the binding has
     * no variables.
     */
    @NonNull
    public final TextView text;

    /**
     * Receives the TextView the subclass found in the inflated tree.
     */
    protected RowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                         TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }


    @NonNull
    public static RowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on the row layout belonging to this binding type.
        return (RowBinding) DataBindingUtil.inflate(inflater, com.norralix.pdfscannerfree.camscanner.R.layout.row, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without attaching, so the caller must place getRoot() in a parent.
        return (RowBinding) DataBindingUtil.inflate(inflater, com.norralix.pdfscannerfree.camscanner.R.layout.row, null, false, bindingComponent);
    }

    public static RowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an already inflated row view.
        return (RowBinding) bind(bindingComponent, view, com.norralix.pdfscannerfree.camscanner.R.layout.row);
    }
}
