/*
 * Concrete binding for fragment_drive_picker that connects the back, done and sign-out
 * ImageSelected views to the DrivePickerHandler. The constructor maps the inflated views into an
 * eight-slot array, hands them to the base class and calls invalidateAll. setHandler and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits under the object lock, then installs or clears one shared OnClickListenerImpl
 * on all three views.
 */
package com.norralix.pdfscannerfree.camscanner.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norralix.pdfscannerfree.camscanner.R;

public class FragmentDrivePickerBindingImpl extends FragmentDrivePickerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are found by id and stored in slots 4 to 7. Slots 0 to
        // 3 hold the root and the three click targets.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rcvGoogleDriveFiles, 4);
        sViewsWithIds.put(R.id.progressGoogleDrive, 5);
        sViewsWithIds.put(R.id.llSelectedImages, 6);
        sViewsWithIds.put(R.id.rcvPickedImage, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private OnClickListenerImpl mHandlerOnClickAndroidViewViewOnClickListener;

    public FragmentDrivePickerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDrivePickerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected) bindings[1]
            , (com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected) bindings[3]
            , (com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            );
        // Clears the tags used during mapping. setRootTag then attaches this binding to the root
        // view.
        this.ivBackDrive.setTag(null);
        this.ivDone.setTag(null);
        this.ivSignOut.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets only bit 0x2, replacing the all-ones starting value. The first executeBindings
        // therefore runs with a null handler and leaves the views without click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setHandler((com.norralix.pdfscannerfree.camscanner.ui.drive.DrivePickerFragment.DrivePickerHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.norralix.pdfscannerfree.camscanner.ui.drive.DrivePickerFragment.DrivePickerHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 marks the handler as changed, and notifyPropertyChanged(1) informs observers
            // of the bindable handler.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under the lock, so a setHandler that runs during this pass
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norralix.pdfscannerfree.camscanner.ui.drive.DrivePickerFragment.DrivePickerHandler handler = mHandler;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;

        // 0x3 covers both bits. For example, after setHandler(h) the flags are 0x1, 0x1 & 0x3 is
        // nonzero, and the listener is rebuilt around h. With a null handler the listener stays
        // null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (handler != null) {
                    // read handler::onClick
                    androidViewViewOnClickListener = (((mHandlerOnClickAndroidViewViewOnClickListener == null) ? (mHandlerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnClickAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivBackDrive.setOnClickListener(androidViewViewOnClickListener);
            this.ivDone.setOnClickListener(androidViewViewOnClickListener);
            this.ivSignOut.setOnClickListener(androidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.norralix.pdfscannerfree.camscanner.ui.drive.DrivePickerFragment.DrivePickerHandler value;
        /**
         * One instance is reused across passes. setValue swaps in the handler and returns null
         * when the handler is null, so no listener is installed.
         */
        public OnClickListenerImpl setValue(com.norralix.pdfscannerfree.camscanner.ui.drive.DrivePickerFragment.DrivePickerHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view through unchanged, so one handler method serves all three
            // buttons.
            this.value.onClick(view); 
        }
    }

}
