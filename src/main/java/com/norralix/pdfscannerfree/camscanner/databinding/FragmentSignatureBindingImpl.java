/*
 * Binds the signature screen layout. It puts the handler's click callback on imgSaveFrSignature
 * and keeps a view model reference. Each setter stores its variable, sets a bit in mDirtyFlags
 * under the object lock and requests a rebind. executeBindings later takes a snapshot of the bits,
 * clears them and applies only the bindings whose bits were set. The constructor resolves the
 * views from the root once, clears their binding tags and starts fully invalidated, so the first
 * pass runs even before a handler is given.
 */
package com.norralix.pdfscannerfree.camscanner.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norralix.pdfscannerfree.camscanner.R;
import com.norralix.pdfscannerfree.camscanner.ui.sign.SignatureFragment;
import com.norralix.pdfscannerfree.camscanner.ui.sign.viewmodels.SignatureViewModel;
import com.norralix.pdfscannerfree.camscanner.ui.sign.views.StickerView;
import com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected;

public class FragmentSignatureBindingImpl extends FragmentSignatureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tb_frg_signature, 2);
        sViewsWithIds.put(R.id.img_cancel_fr_signature, 3);
        sViewsWithIds.put(R.id.sticker_view, 4);
        sViewsWithIds.put(R.id.img_sign, 5);
        sViewsWithIds.put(R.id.img_add_new_sign, 6);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    private OnClickListenerImpl mHandleEventOnClickAndroidViewViewOnClickListener;

    public FragmentSignatureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 7 covers slots 0 to 6, and 6 is the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSignatureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageSelected) bindings[6]
            , (ImageSelected) bindings[3]
            , (ImageSelected) bindings[1]
            , (ImageView) bindings[5]
            , (StickerView) bindings[4]
            , (RelativeLayout) bindings[2]
            );
        // These tags only served to locate the views during mapBindings, so they are cleared once
        // the views are resolved.
        this.imgSaveFrSignature.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Setting the full-invalidate bit here makes the first executeBindings apply every
        // binding. With no handler set yet, that pass leaves the save view without a click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x4 alone is enough to run the listener
                // branch, because the mask 0x5 in executeBindings includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, that is, from a setter or invalidateAll call
            // until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones the setters pass to notifyPropertyChanged. An unknown id
        // returns false, which tells the caller this layout has no such variable.
        if (2 == variableId) {
            setHandleEvent((SignatureFragment.SignHandle) variable);
        }
        else if (11 == variableId) {
            setViewModel((SignatureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandleEvent(@Nullable SignatureFragment.SignHandle HandleEvent) {
        this.mHandleEvent = HandleEvent;
        synchronized(this) {
            // Bit 0x1 marks the handler as changed. For example, 0x1 & 0x5 is nonzero, so the next
            // pass wires the save listener again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable SignatureViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields (a count of 0 is passed to the superclass), so a field
        // change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets its bit again for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SignatureFragment.SignHandle handleEvent = mHandleEvent;
        View.OnClickListener handleEventOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x5L) != 0) {

            // A null handler leaves the listener null, so the save view's click listener is
            // removed.
            if (handleEvent != null) {
                // read handleEvent::onClick
                handleEventOnClickAndroidViewViewOnClickListener = (((mHandleEventOnClickAndroidViewViewOnClickListener == null) ? (mHandleEventOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandleEventOnClickAndroidViewViewOnClickListener).setValue(handleEvent));
            }
            this.imgSaveFrSignature.setOnClickListener(handleEventOnClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards clicks to the current handler. One instance is kept in a field and pointed at the
     * new handler on each rebind, rather than recreated.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private SignatureFragment.SignHandle value;
        public OnClickListenerImpl setValue(SignatureFragment.SignHandle value) {
            this.value = value;
            // Returning null for a null handler makes the caller clear the listener instead of
            // installing one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handleEvent
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
