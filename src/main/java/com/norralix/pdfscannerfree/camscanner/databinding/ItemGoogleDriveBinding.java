/*
 * Typed view holder for the item_google_drive layout: four views are exposed as final fields
 * alongside one bindable DriveFile model. Callers get an instance from the static inflate or bind
 * factories, which all pass through DataBindingUtil with the item_google_drive layout resource.
 * They then call setModel, which the concrete subclass implements to push the model's values into
 * the views. Overloads without a DataBindingComponent fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.norralix.pdfscannerfree.camscanner.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norralix.pdfscannerfree.camscanner.ui.drive.DriveFile;

@SuppressWarnings("unchecked")
public abstract class ItemGoogleDriveBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView ivGoogleDrive;
    @NonNull
    public final AppCompatImageView ivSelectedFile;
    @NonNull
    public final ProgressBar progressDownload;
    @NonNull
    public final TextView tvFileName;
    /**
     * Holds the current model. Only setModel in the implementing class writes it, so the view
     * updates stay tied to the dirty-flag bookkeeping there.
     */
    @Bindable
    protected DriveFile mModel;

    /**
     * The subclass locates the views and passes them in. _localFieldCount tells the base class how
     * many observable fields it should watch.
     */
    protected ItemGoogleDriveBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                     AppCompatImageView ivGoogleDrive, AppCompatImageView ivSelectedFile, ProgressBar progressDownload,
                                     TextView tvFileName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGoogleDrive = ivGoogleDrive;
        this.ivSelectedFile = ivSelectedFile;
        this.progressDownload = progressDownload;
        this.tvFileName = tvFileName;
    }

    @Nullable
    public DriveFile getModel() {
        return mModel;
    }

    /**
     * Abstract so the implementation can store the value and also mark its state dirty and request
     * a rebind.
     */
    public abstract void setModel(@Nullable DriveFile model);

    @NonNull
    public static ItemGoogleDriveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Resolves the app-wide default component, then defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoogleDriveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast depends on item_google_drive being the layout this binding type belongs to.
        return (ItemGoogleDriveBinding) DataBindingUtil.inflate(inflater, com.norralix.pdfscannerfree.camscanner.R.layout.item_google_drive, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemGoogleDriveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoogleDriveBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null root with attachToRoot false leaves the inflated view detached, so the caller
        // must add getRoot() to a parent itself.
        return (ItemGoogleDriveBinding) DataBindingUtil.inflate(inflater, com.norralix.pdfscannerfree.camscanner.R.layout.item_google_drive, null, false, bindingComponent);
    }

    public static ItemGoogleDriveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemGoogleDriveBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from item_google_drive instead of creating a new one.
        return (ItemGoogleDriveBinding) bind(bindingComponent, view, com.norralix.pdfscannerfree.camscanner.R.layout.item_google_drive);
    }
}
