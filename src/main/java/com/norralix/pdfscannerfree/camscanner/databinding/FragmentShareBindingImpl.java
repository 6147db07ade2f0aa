/*
 * Concrete share-screen binding. It maps the layout's views into slots, wires two click listeners
 * once, and sends each click to whichever ShareHandler is set at that moment. The constructor
 * calls mapBindings, hands the slots to the parent constructor, then calls invalidateAll so the
 * first executeBindings pass attaches the listeners. setHandler sets bit 0x1 and requests a
 * rebind, but executeBindings acts only on bit 0x4, because the callbacks read mHandler at click
 * time rather than capturing it. Every read and write of mDirtyFlags in these methods happens
 * inside synchronized(this).
 */
package com.norralix.pdfscannerfree.camscanner.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.pdfscannerfree.camscanner.R;
import com.norralix.pdfscannerfree.camscanner.generated.callback.OnClickListener;
import com.norralix.pdfscannerfree.camscanner.ui.share.ShareFragment;
import com.norralix.pdfscannerfree.camscanner.ui.share.viewmodel.ShareViewModel;
import com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected;

public class FragmentShareBindingImpl extends FragmentShareBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 3 to 7 are found by view id. Slots 0 to 2 are not listed here, and the constructor
        // resets their tags after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_frg_share, 3);
        sViewsWithIds.put(R.id.txt_count_select_share, 4);
        sViewsWithIds.put(R.id.rcv_image_share, 5);
        sViewsWithIds.put(R.id.lnl_share, 6);
        sViewsWithIds.put(R.id.rcv_app_share, 7);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bit 0x1 means the handler changed and bit 0x4 means a full rebind. The -1L start is replaced
     * with 0x4 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public FragmentShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root at 0, the two click targets at 1 and 2, and the five
        // id-mapped views at 3 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageSelected) bindings[1]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[2]
                , (RecyclerView) bindings[7]
                , (RecyclerView) bindings[5]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[4]
        );
        // The click targets and the root are the slots absent from sViewsWithIds, and their tags
        // are set to null once mapped.
        this.imgCancelFrShare.setTag(null);
        this.lnlShareAll.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Marks everything dirty so the first binding pass installs both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any pending 0x1 bit. This is harmless, because
            // bit 0x4 alone triggers all the work executeBindings does.
            mDirtyFlags = 0x4L;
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
        // 1 is the handler variable, 11 the view model
        if (1 == variableId) {
            setHandler((com.norralix.pdfscannerfree.camscanner.ui.share.ShareFragment.ShareHandler) variable);
        } else if (11 == variableId) {
            setViewModel((com.norralix.pdfscannerfree.camscanner.ui.share.viewmodel.ShareViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.norralix.pdfscannerfree.camscanner.ui.share.ShareFragment.ShareHandler Handler) {
        // The reference is stored first, and clicks read it fresh. Later clicks therefore use the
        // new handler even though executeBindings does nothing for bit 0x1.
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.norralix.pdfscannerfree.camscanner.ui.share.viewmodel.ShareViewModel ViewModel) {
        // Only stores the reference. No flag is set and no rebind is requested, and
        // executeBindings reads nothing from the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any field, since the constructor registers zero local fields to
        // observe.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a flag set by a setter during this pass is
            // kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norralix.pdfscannerfree.camscanner.ui.share.ShareFragment.ShareHandler handler = mHandler;
        // Only a full invalidation installs the listeners. For example, after setHandler alone
        // dirtyFlags is 0x1, 0x1 & 0x4 is 0, and no view is touched.
        if ((dirtyFlags & 0x4L) != 0) {
            this.imgCancelFrShare.setOnClickListener(mCallback1);
            this.lnlShareAll.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.norralix.pdfscannerfree.camscanner.ui.share.ShareFragment.ShareHandler handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // Checked once up front. With no handler set, either click is ignored.
        handlerJavaLangObjectNull = (handler) != (null);



        // Example: tapping imgCancelFrShare fires mCallback1, so sourceId is 1 and onClickCancel
        // runs. Any other sourceId matches no case and does nothing.
        switch(sourceId) {
            case 2: {
                // handler != null
                if (handlerJavaLangObjectNull) {
                    handler.onClickShareAll();
                }
                break;
            }
            case 1: {
                // handler != null
                if (handlerJavaLangObjectNull) {
                    handler.onClickCancel();
                }
                break;
            }
        }
    }

}
