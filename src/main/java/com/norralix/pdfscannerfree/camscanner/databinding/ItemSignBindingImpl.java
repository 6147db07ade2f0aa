/*
 * Concrete binding for item_sign that attaches the delete and selected click listeners to their
 * views. Each listener has its own dirty bit, 0x1 for delete and 0x4 for selected, and
 * invalidateAll sets 0x8. executeBindings reattaches only the listeners whose bit, or the
 * invalidate-all bit, is set. setSign stores its value without marking anything dirty, so it
 * triggers no refresh.
 */
package com.norralix.pdfscannerfree.camscanner.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemSignBindingImpl extends ItemSignBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.norralix.pdfscannerfree.camscanner.R.id.img_item_sign, 2);
    }
    private long mDirtyFlags = -1;

    public ItemSignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: 0 is the root RelativeLayout, 1 is the tagged close icon, and 2
        // is img_item_sign, found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemSignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
        );
        // Clears the lookup tags of the two tagged views; the image found by id keeps its own.
        this.imgCloseSign.setTag(null);
        this.rllItemSign.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 makes the first pass attach both listeners.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // generated variable ids: 7 = delete, 4 = sign, 14 = selected
        if (7 == variableId) {
            setDelete((android.view.View.OnClickListener) variable);
        } else if (4 == variableId) {
            setSign((com.norralix.pdfscannerfree.camscanner.ui.sign.databases.Sign) variable);
        } else if (14 == variableId) {
            setSelected((android.view.View.OnClickListener) variable);
        } else {
            // Ids other than the three known ones are rejected with false.
            variableSet = false;
        }
        return variableSet;
    }

    public void setDelete(@Nullable android.view.View.OnClickListener Delete) {
        this.mDelete = Delete;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setSign(@Nullable com.norralix.pdfscannerfree.camscanner.ui.sign.databases.Sign Sign) {
        // Changes no dirty bit and sends no notification, so the views are not refreshed by this
        // call.
        this.mSign = Sign;
    }

    public void setSelected(@Nullable android.view.View.OnClickListener Selected) {
        this.mSelected = Selected;
        // ORed into the mask so that bits already pending for delete or invalidate-all survive.
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot-and-clear under the lock: a setter that runs during this pass sets a new
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener delete = mDelete;
        android.view.View.OnClickListener selected = mSelected;
        // 0x9 is the delete bit plus invalidate-all. A call to setSelected alone leaves 0x4, and
        // since 0x4 & 0x9 = 0, this listener is left as it was.
        if ((dirtyFlags & 0x9L) != 0) {

            this.imgCloseSign.setOnClickListener(delete);
        }
        // 0xc is the selected bit plus invalidate-all, so the same 0x4 matches here and
        // rllItemSign gets the new listener.
        if ((dirtyFlags & 0xcL) != 0) {

            this.rllItemSign.setOnClickListener(selected);
        }
    }
}
