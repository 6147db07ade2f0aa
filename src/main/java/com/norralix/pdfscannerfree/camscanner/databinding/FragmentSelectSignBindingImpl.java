/*
 * Concrete binding for the select-sign layout. The constructor maps the root, the RelativeLayout,
 * both ImageSelected buttons and the RecyclerView into a five-slot array through sViewsWithIds,
 * then passes them to the parent in its parameter order. Nothing is bound to data: there are no
 * variables and no observable fields, and executeBindings merely clears the single pending flag
 * that invalidateAll sets.
 */
package com.norralix.pdfscannerfree.camscanner.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norralix.pdfscannerfree.camscanner.R;

public class FragmentSelectSignBindingImpl extends FragmentSelectSignBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // These entries fill slots 1 to 4; slot 0 is the root RelativeLayout, hence the array size
        // 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tb_frg_select_sign, 1);
        sViewsWithIds.put(R.id.img_cancel_fr_select_sign, 2);
        sViewsWithIds.put(R.id.img_add_fr_select_sign, 3);
        sViewsWithIds.put(R.id.rcv_sign, 4);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSelectSignBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSelectSignBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from slot order: slot 3 is the add button and slot 2 the
        // cancel button, matching the parent constructor's parameters.
        super(bindingComponent, root, 0
            , (com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected) bindings[3]
            , (com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag was only needed for mapping, so it is cleared, and setRootTag then links
        // the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 marks a pending pass; hasPendingBindings stays true until
                // executeBindings zeroes it.
                mDirtyFlags = 0x1L;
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
        // Holds no variables; it returns true for every id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With zero observable fields no LiveData is registered, so there is never a change for this
     * method to act on.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock; there are no view values to set.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
