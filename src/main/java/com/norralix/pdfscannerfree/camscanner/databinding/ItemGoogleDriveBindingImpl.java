/*
 * Concrete binding for item_google_drive that copies a DriveFile's download progress, file name
 * and selection state into the row's views. A bit mask records what changed: setModel sets 0x1 and
 * invalidateAll sets 0x2. Each of those calls then asks for a rebind, and the rebind runs
 * executeBindings. That method takes and clears the mask under the object's lock, then refreshes
 * all three bound views when either bit is set.
 */
package com.norralix.pdfscannerfree.camscanner.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemGoogleDriveBindingImpl extends ItemGoogleDriveBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // ivGoogleDrive has no layout tag, so it is found by resource id and stored in slot 4 of
        // the bindings array.
        sViewsWithIds.put(com.norralix.pdfscannerfree.camscanner.R.id.ivGoogleDrive, 4);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, and the constructor's invalidateAll call then narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public ItemGoogleDriveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into five slots: 0 is the root ConstraintLayout, 1 to 3
        // are the tagged views, and 4 is the view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemGoogleDriveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.support.v7.widget.AppCompatImageView) bindings[4]
                , (android.support.v7.widget.AppCompatImageView) bindings[2]
                , (android.widget.ProgressBar) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        // Each view located through its binding tag gets that tag reset to null once it has been
        // found. ivGoogleDrive, found by id, is left alone.
        this.ivSelectedFile.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressDownload.setTag(null);
        this.tvFileName.setTag(null);
        setRootTag(root);
        // Forces the first pass to fill the views even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, whether from setModel or invalidateAll, means a refresh is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 12 is the generated variable id of "model"
        if (12 == variableId) {
            setModel((com.norralix.pdfscannerfree.camscanner.ui.drive.DriveFile) variable);
        } else {
            // Unknown ids return false, so the caller can tell that this layout has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.norralix.pdfscannerfree.camscanner.ui.drive.DriveFile Model) {
        this.mModel = Model;
        synchronized (this) {
            // OR-ing keeps an invalidateAll bit that is already pending, rather than overwriting
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever causes a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the mask in one locked step means a setModel that arrives
            // mid-pass sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelDownloadProgress = 0;
        com.norralix.pdfscannerfree.camscanner.ui.drive.DriveFile model = mModel;
        java.lang.String modelFileName = null;
        com.google.api.services.drive.model.File modelFile = null;
        boolean modelIsSelected = false;

        // 0x3 covers both the model bit and the invalidate-all bit.
        if ((dirtyFlags & 0x3L) != 0) {



            // With a null model, the views get progress 0, a null name and an unselected state.
            if (model != null) {
                // read model.downloadProgress
                modelDownloadProgress = model.getDownloadProgress();
                // read model.file
                modelFile = model.getFile();
                // read model.isSelected()
                modelIsSelected = model.isSelected();
            }


            // A model whose file is null still binds its progress and selection, but passes a null
            // name to bindText.
            if (modelFile != null) {
                // read model.file.name
                modelFileName = modelFile.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.norralix.pdfscannerfree.camscanner.helpers.ViewBindingUtilsKt.bindSelected(this.ivSelectedFile, modelIsSelected);
            this.progressDownload.setProgress(modelDownloadProgress);
            com.norralix.pdfscannerfree.camscanner.helpers.ViewBindingUtilsKt.bindText(this.tvFileName, modelFileName);
        }
    }
}
