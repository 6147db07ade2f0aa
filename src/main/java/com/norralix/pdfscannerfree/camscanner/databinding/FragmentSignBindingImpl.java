/*
 * Concrete signing-screen binding that resolves views but binds no expressions. It maps thirteen
 * slots from the layout, passes twelve of them to the parent, and keeps the root. invalidateAll
 * and executeBindings still run the dirty-flag cycle, but a pass only clears the flags. As a
 * result, hasPendingBindings turns false after the first pass and nothing in the views changes.
 */
package com.norralix.pdfscannerfree.camscanner.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.pdfscannerfree.camscanner.R;
import com.norralix.pdfscannerfree.camscanner.ui.sign.viewmodels.SignViewModel;
import com.norralix.pdfscannerfree.camscanner.ui.views.CircleView;
import com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected;

public class FragmentSignBindingImpl extends FragmentSignBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Every child view is found by id here, in slots 1 to 12; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_frg_sign, 1);
        sViewsWithIds.put(R.id.img_cancel_fr_sign, 2);
        sViewsWithIds.put(R.id.img_save_fr_sign, 3);
        sViewsWithIds.put(R.id.rll_sign_parent, 4);
        sViewsWithIds.put(R.id.txt_sign_here, 5);
        sViewsWithIds.put(R.id.rll_control_fr_sign, 6);
        sViewsWithIds.put(R.id.img_color_black, 7);
        sViewsWithIds.put(R.id.img_color_blue, 8);
        sViewsWithIds.put(R.id.rll_color_wheel, 9);
        sViewsWithIds.put(R.id.img_color_wheel, 10);
        sViewsWithIds.put(R.id.img_color_wheel_selected, 11);
        sViewsWithIds.put(R.id.img_rotate_fr_sign, 12);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Bit 0x2 marks a full rebind and is the only bit this class sets. The -1L start is
     * overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public FragmentSignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the twelve id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentSignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageSelected) bindings[2]
                , (ImageSelected) bindings[7]
                , (ImageSelected) bindings[8]
                , (ImageSelected) bindings[10]
                , (CircleView) bindings[11]
                , (ImageSelected) bindings[12]
                , (ImageSelected) bindings[3]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[5]
                , (RelativeLayout) bindings[9]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the root's tag is reset, because every child slot is listed in sViewsWithIds.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x2 and requests a rebind, so hasPendingBindings is true until the
        // first pass runs.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 11 leaves the binding unchanged and returns false.
        boolean variableSet = true;
        // 11 is the view model variable
        if (11 == variableId) {
            setViewModel((com.norralix.pdfscannerfree.camscanner.ui.sign.viewmodels.SignViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norralix.pdfscannerfree.camscanner.ui.sign.viewmodels.SignViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, since no view
        // reads the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the count passed to the parent is 0), so this returns
        // false for every change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags under the lock is the whole pass, and it is what makes
            // hasPendingBindings return false afterward.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
