/*
 * Binds the edit-image screen's layout to an EditBitmapImageModel and an EditHandler. The
 * constructor maps the layout's views into an array, passes them to the superclass, clears their
 * tags and marks every binding dirty. Setters and LiveData change callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits and updates
 * only the views whose inputs changed: the filtered bitmap goes into the main image, the progress
 * value into the progress text and overlay, and one shared click listener onto thirteen controls.
 * Every read or write of mDirtyFlags happens while synchronized on the instance.
 */
package com.norralix.pdfscannerfree.camscanner.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norralix.pdfscannerfree.camscanner.R;

public class FragmentEditImageBindingImpl extends FragmentEditImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that only need to be found by id get fixed slots 17 to 30 in the bindings array;
        // slots 0 to 16 hold the root and the views that receive bound values or listeners.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 17);
        sViewsWithIds.put(R.id.txt_time_scan, 18);
        sViewsWithIds.put(R.id.ll_edit_tool_image, 19);
        sViewsWithIds.put(R.id.ll_menu_filter, 20);
        sViewsWithIds.put(R.id.ll_normal, 21);
        sViewsWithIds.put(R.id.ll_edit, 22);
        sViewsWithIds.put(R.id.ll_gray, 23);
        sViewsWithIds.put(R.id.ll_willow, 24);
        sViewsWithIds.put(R.id.ll_menu_rotate, 25);
        sViewsWithIds.put(R.id.ll_menu_brightness, 26);
        sViewsWithIds.put(R.id.pgb_brightness, 27);
        sViewsWithIds.put(R.id.ll_edit_image, 28);
        sViewsWithIds.put(R.id.source_frame, 29);
        sViewsWithIds.put(R.id.mpolygon_view, 30);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // listeners
    private FragmentEditImageBindingImpl.OnClickListenerImpl mHandleEventOnClickAndroidViewViewOnClickListener;

    public FragmentEditImageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the size of the bindings array, one more than the highest slot, 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentEditImageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, matching registration slots 0 and 1 used
        // by updateLiveDataRegistration and onFieldChange. The casts must follow the superclass
        // constructor's parameter order, since each array slot is tied to one view.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[16]
            , (com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected) bindings[9]
            , (com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected) bindings[7]
            , (com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected) bindings[8]
            , (com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected) bindings[1]
            , (com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[24]
            , (com.scanlibrary.PolygonView) bindings[30]
            , (com.norralix.pdfscannerfree.camscanner.ui.views.MyImageItem) bindings[13]
            , (com.norralix.pdfscannerfree.camscanner.ui.views.MyImageItem) bindings[15]
            , (com.norralix.pdfscannerfree.camscanner.ui.views.MyImageItem) bindings[12]
            , (com.norralix.pdfscannerfree.camscanner.ui.views.MyImageItem) bindings[14]
            , (com.norralix.pdfscannerfree.camscanner.helpers.CustomSeekbar) bindings[27]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[5]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[11]
            );
        // Each view that receives bindings has its tag reset to null before setRootTag marks the
        // root view.
        this.imgEditImage.setTag(null);
        this.imgResetRotate.setTag(null);
        this.imgRotate1.setTag(null);
        this.imgRotate2.setTag(null);
        this.ivClose.setTag(null);
        this.ivConfirm.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.myimgBrightness.setTag(null);
        this.myimgCrop.setTag(null);
        this.myimgFilter.setTag(null);
        this.myimgRotate.setTag(null);
        this.roundimgEdit.setTag(null);
        this.roundimgGrey.setTag(null);
        this.roundimgNormal.setTag(null);
        this.roundimgWillow.setTag(null);
        this.txtProgressPgb.setTag(null);
        this.viewProgressbar.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 0x10, which is part of every mask tested in executeBindings
        // (0x17, 0x15, 0x16, 0x18), so the first pass runs every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough here because 0x10 alone already selects
                // all branches.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means some change has not yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller can tell that this layout has no such variable;
        // ids 5 and 2 are the ones listed below.
        boolean variableSet = true;
        // 5: infoImageEdit, 2: handleEvent
        if (5 == variableId) {
            setInfoImageEdit((com.norralix.pdfscannerfree.camscanner.ui.editimage.model.EditBitmapImageModel) variable);
        }
        else if (2 == variableId) {
            setHandleEvent((com.norralix.pdfscannerfree.camscanner.ui.editimage.EditImageFragment.EditHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfoImageEdit(@Nullable com.norralix.pdfscannerfree.camscanner.ui.editimage.model.EditBitmapImageModel InfoImageEdit) {
        // Bit 0x4 is part of both the 0x15 and 0x16 masks, so a new model makes both the bitmap
        // and the progress LiveData be read again and re-registered.
        this.mInfoImageEdit = InfoImageEdit;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setHandleEvent(@Nullable com.norralix.pdfscannerfree.camscanner.ui.editimage.EditImageFragment.EditHandler HandleEvent) {
        this.mHandleEvent = HandleEvent;
        synchronized(this) {
            // Bit 0x8 selects only the 0x18 branches, so a new handler rebuilds the listener
            // without touching the image or progress views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for the filter bitmap,
        // 1 for the progress. A true result reports that a dirty bit was set.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoImageEditMFilterBitmap((android.arch.lifecycle.MutableLiveData<android.graphics.Bitmap>) object, fieldId);
            case 1 :
                return onChangeInfoImageEditMProgress((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoImageEditMFilterBitmap(android.arch.lifecycle.MutableLiveData<android.graphics.Bitmap> InfoImageEditMFilterBitmap, int fieldId) {
        // Only fieldId 0 counts as a change to the LiveData's value; any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoImageEditMProgress(android.arch.lifecycle.MutableLiveData<java.lang.Integer> InfoImageEditMProgress, int fieldId) {
        // Same rule as for the bitmap, but it sets bit 0x2, which only the 0x16 (progress) mask
        // contains.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives while binding
        // runs sets fresh bits for the next pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int infoImageEditMProgressGetValue1 = 0;
        android.arch.lifecycle.MutableLiveData<android.graphics.Bitmap> infoImageEditMFilterBitmap = null;
        android.graphics.Bitmap infoImageEditMFilterBitmapGetValue = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> infoImageEditMProgress = null;
        java.lang.Integer infoImageEditMProgressGetValue = null;
        com.norralix.pdfscannerfree.camscanner.ui.editimage.model.EditBitmapImageModel infoImageEdit = mInfoImageEdit;
        com.norralix.pdfscannerfree.camscanner.ui.editimage.EditImageFragment.EditHandler handleEvent = mHandleEvent;
        FragmentEditImageBindingImpl.OnClickListenerImpl handleEventOnClickAndroidViewViewOnClickListener = null;

        // 0x17 covers both LiveData bits, the model bit and the full-invalidate bit.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    if (infoImageEdit != null) {
                        // read InfoImageEdit.mFilterBitmap
                        infoImageEditMFilterBitmap = infoImageEdit.getMFilterBitmap();
                    }
                    // Registration runs even when the LiveData is null, so swapping to a null
                    // model drops the old observer in slot 0.
                    updateLiveDataRegistration(0, infoImageEditMFilterBitmap);


                if (infoImageEditMFilterBitmap != null) {
                    // read InfoImageEdit.mFilterBitmap.getValue()
                    infoImageEditMFilterBitmapGetValue = infoImageEditMFilterBitmap.getValue();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (infoImageEdit != null) {
                        // read InfoImageEdit.mProgress
                        infoImageEditMProgress = infoImageEdit.getMProgress();
                    }
                    // Registers the progress LiveData in slot 1, so its later changes reach
                    // onChangeInfoImageEditMProgress.
                    updateLiveDataRegistration(1, infoImageEditMProgress);


                if (infoImageEditMProgress != null) {
                    // read InfoImageEdit.mProgress.getValue()
                    infoImageEditMProgressGetValue = infoImageEditMProgress.getValue();
                }


                // read android.databinding.ViewDataBinding.safeUnbox(InfoImageEdit.mProgress.getValue())
                infoImageEditMProgressGetValue1 = ViewDataBinding.safeUnbox(infoImageEditMProgressGetValue);
            }
        }
        // Bits 0x8 (handler) and 0x10 (full invalidate) make up 0x18.
        if ((dirtyFlags & 0x18L) != 0) {

            if (handleEvent != null) {
                // read HandleEvent::onClick
                handleEventOnClickAndroidViewViewOnClickListener = (mHandleEventOnClickAndroidViewViewOnClickListener == null) ? (mHandleEventOnClickAndroidViewViewOnClickListener = new FragmentEditImageBindingImpl.OnClickListenerImpl()) : mHandleEventOnClickAndroidViewViewOnClickListener;
                handleEventOnClickAndroidViewViewOnClickListener = handleEventOnClickAndroidViewViewOnClickListener.setValue(handleEvent);
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // With no model or an empty LiveData the bitmap passed to loadImage is null.
            com.norralix.pdfscannerfree.camscanner.ui.editimage.model.EditBitmapImageModelKt.loadImage(this.imgEditImage, infoImageEditMFilterBitmapGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // All thirteen controls share one listener, so the handler must tell them apart by the
            // View it receives.
            this.imgResetRotate.setOnClickListener(handleEventOnClickAndroidViewViewOnClickListener);
            this.imgRotate1.setOnClickListener(handleEventOnClickAndroidViewViewOnClickListener);
            this.imgRotate2.setOnClickListener(handleEventOnClickAndroidViewViewOnClickListener);
            this.ivClose.setOnClickListener(handleEventOnClickAndroidViewViewOnClickListener);
            this.ivConfirm.setOnClickListener(handleEventOnClickAndroidViewViewOnClickListener);
            this.myimgBrightness.setOnClickListener(handleEventOnClickAndroidViewViewOnClickListener);
            this.myimgCrop.setOnClickListener(handleEventOnClickAndroidViewViewOnClickListener);
            this.myimgFilter.setOnClickListener(handleEventOnClickAndroidViewViewOnClickListener);
            this.myimgRotate.setOnClickListener(handleEventOnClickAndroidViewViewOnClickListener);
            this.roundimgEdit.setOnClickListener(handleEventOnClickAndroidViewViewOnClickListener);
            this.roundimgGrey.setOnClickListener(handleEventOnClickAndroidViewViewOnClickListener);
            this.roundimgNormal.setOnClickListener(handleEventOnClickAndroidViewViewOnClickListener);
            this.roundimgWillow.setOnClickListener(handleEventOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // The same unboxed progress value drives both the text and the visibility of the
            // progress overlay.
            com.norralix.pdfscannerfree.camscanner.ui.editimage.model.EditBitmapImageModelKt.setTextProgress(this.txtProgressPgb, infoImageEditMProgressGetValue1);
            com.norralix.pdfscannerfree.camscanner.ui.editimage.model.EditBitmapImageModelKt.visibleOrGone(this.viewProgressbar, infoImageEditMProgressGetValue1);
        }
    }
    /**
     * Forwards each click to the handler stored by setValue, so a new handler can be installed
     * without creating new listener objects.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.norralix.pdfscannerfree.camscanner.ui.editimage.EditImageFragment.EditHandler value;
        public OnClickListenerImpl setValue(com.norralix.pdfscannerfree.camscanner.ui.editimage.EditImageFragment.EditHandler value) {
            this.value = value;
            // Returning null for a null handler lets the caller attach no listener instead of one
            // that would forward to null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because setValue is only
            // called with a non-null handler before attaching.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): infoImageEdit.mFilterBitmap
        flag 1 (0x2L): infoImageEdit.mProgress
        flag 2 (0x4L): infoImageEdit
        flag 3 (0x8L): handleEvent
        flag 4 (0x10L): null
    flag mapping end*/
}
