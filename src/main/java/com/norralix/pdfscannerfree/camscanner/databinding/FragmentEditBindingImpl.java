/*
 * Binds the fragment_edit view tree to an EditViewModel and an EditHandler, using a five-bit dirty
 * mask to record which inputs changed. The bits track the model's two LiveData strings, the model
 * itself, the handler, and a catch-all set by invalidateAll. Setters and LiveData change callbacks
 * only set bits and request a rebind. executeBindings then takes and clears the mask under the
 * lock, re-reads just the affected inputs, moves the LiveData observers, and pushes text and click
 * listeners to the views. A single cached OnClickListenerImpl serves all seven clickable views.
 */
package com.norralix.pdfscannerfree.camscanner.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norralix.pdfscannerfree.camscanner.R;

public class FragmentEditBindingImpl extends FragmentEditBinding  {

    /**
     * No included layouts are mapped, so mapBindings only walks this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Puts the views found by id into slots 10 to 14 of the bindings array; slots 0 to 9 hold the
     * root and the views reached by binding expressions, which mapBindings finds by their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 10);
        sViewsWithIds.put(R.id.view_pager, 11);
        sViewsWithIds.put(R.id.ll_info, 12);
        sViewsWithIds.put(R.id.ll_menu, 13);
        sViewsWithIds.put(R.id.ll_edit, 14);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    // variables
    private OnClickListenerImpl mHandlerOnClickListener;

    /**
     * mapBindings fills a 15-element array, slots 0 to 14, which the private constructor then
     * spreads into the base class fields.
     */
    public FragmentEditBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentEditBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 matches the two LiveData slots used by updateLiveDataRegistration and
        // onFieldChange: slot 0 is timeInfor and slot 1 is numberImage. The casts follow the slot
        // map; for example, slot 1 is imgAdd, 2 is txtTimeScan, 3 is llConfirm and 4 is
        // txtNumberInfo.
        super(bindingComponent, root, 2
            , (com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (com.norralix.pdfscannerfree.camscanner.ui.views.MyImageItem) bindings[9]
            , (com.norralix.pdfscannerfree.camscanner.ui.views.MyImageItem) bindings[5]
            , (com.norralix.pdfscannerfree.camscanner.ui.views.MyImageItem) bindings[7]
            , (com.norralix.pdfscannerfree.camscanner.ui.views.MyImageItem) bindings[8]
            , (com.norralix.pdfscannerfree.camscanner.ui.views.MyImageItem) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.support.v4.view.ViewPager) bindings[11]
            );
        // The tags that let mapBindings find these views are cleared, so they no longer carry
        // binding markers.
        this.imgAdd.setTag(null);
        this.llConfirm.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.myimgDelete.setTag(null);
        this.myimgEdit.setTag(null);
        this.myimgHighlight.setTag(null);
        this.myimgShare.setTag(null);
        this.myimgSign.setTag(null);
        this.txtNumberInfo.setTag(null);
        this.txtTimeScan.setTag(null);
        // Attaches this binding to the root view so later lookups of the binding for that view
        // find this instance.
        setRootTag(root);
        // Ensures the first pass applies every value, because the mask set here matches every
        // branch in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is replaced, not OR-ed, with flag 4. That is enough because each test
                // mask (0x17, 0x15, 0x16 and 0x18) includes 0x10, so every section runs on the
                // next pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a pass has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false, so the caller learns that this layout declares no such
        // variable.
        boolean variableSet = true;
        // 6: InfoEdit, 1: Handler
        if (6 == variableId) {
            setInfoEdit((com.norralix.pdfscannerfree.camscanner.ui.editimage.model.EditViewModel) variable);
        }
        else if (1 == variableId) {
            setHandler((com.norralix.pdfscannerfree.camscanner.ui.editimage.EditFragment.EditHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfoEdit(@Nullable com.norralix.pdfscannerfree.camscanner.ui.editimage.model.EditViewModel InfoEdit) {
        // Flag 0x4 is inside both 0x15 and 0x16, so a new model re-reads and re-registers both
        // LiveData fields; it is not inside 0x18, so click listeners stay untouched.
        this.mInfoEdit = InfoEdit;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding under variable id 6, the same id setVariable routes
        // to this setter.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setHandler(@Nullable com.norralix.pdfscannerfree.camscanner.ui.editimage.EditFragment.EditHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Flag 0x8 only matches the 0x18 tests, so changing the handler re-installs the click
            // listeners without touching either text view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfoEditTimeInfor((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeInfoEditNumberImage((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // An unknown slot marks nothing dirty and triggers no rebind.
        return false;
    }
    private boolean onChangeInfoEditTimeInfor(android.arch.lifecycle.MutableLiveData<java.lang.String> InfoEditTimeInfor, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 0x1 falls only inside 0x17 and 0x15, so a timeInfor update refreshes
                    // txtTimeScan alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoEditNumberImage(android.arch.lifecycle.MutableLiveData<java.lang.String> InfoEditNumberImage, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 0x2 falls only inside 0x17 and 0x16, so a numberImage update refreshes
                    // txtNumberInfo alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is read and zeroed together under the lock, so a change that arrives during
        // this pass sets bits again for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read into locals once, so the whole pass works from one consistent
        // pair even if a setter runs meanwhile.
        com.norralix.pdfscannerfree.camscanner.ui.editimage.model.EditViewModel infoEdit = mInfoEdit;
        android.arch.lifecycle.MutableLiveData<java.lang.String> infoEditNumberImage = null;
        com.norralix.pdfscannerfree.camscanner.ui.editimage.EditFragment.EditHandler handler = mHandler;
        OnClickListenerImpl handlerOnClickListener = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> infoEditTimeInfor = null;
        java.lang.String infoEditNumberImageGetValue = null;
        java.lang.String infoEditTimeInforGetValue = null;

        // 0x17 is the union of 0x15 and 0x16, so both LiveData reads are skipped when only the
        // handler changed (mask 0x8).
        if ((dirtyFlags & 0x17L) != 0) {

                // 0x15 combines timeInfor (0x1), InfoEdit (0x4) and the catch-all (0x10). Example:
                // after setInfoEdit the mask is 0x4, and 0x4 & 0x15 = 0x4, so this branch runs.
                if ((dirtyFlags & 0x15L) != 0) {

                        if (infoEdit != null) {
                            // read InfoEdit.timeInfor
                            infoEditTimeInfor = infoEdit.getTimeInfor();
                        }
                        // Called even with null, so the observer in slot 0 leaves an old LiveData
                        // when the model is null or has no timeInfor, and moves to the new one
                        // otherwise.
                        updateLiveDataRegistration(0, infoEditTimeInfor);


                        // With no LiveData the value stays null and is still passed to setText
                        // below.
                        if (infoEditTimeInfor != null) {
                            // read InfoEdit.timeInfor.getValue()
                            infoEditTimeInforGetValue = infoEditTimeInfor.getValue();
                        }
                }
                // 0x16 combines numberImage (0x2), InfoEdit (0x4) and the catch-all (0x10).
                if ((dirtyFlags & 0x16L) != 0) {

                        if (infoEdit != null) {
                            // read InfoEdit.numberImage
                            infoEditNumberImage = infoEdit.getNumberImage();
                        }
                        // Slot 1 is re-pointed the same way as slot 0, so numberImage updates
                        // reach onChangeInfoEditNumberImage.
                        updateLiveDataRegistration(1, infoEditNumberImage);


                        if (infoEditNumberImage != null) {
                            // read InfoEdit.numberImage.getValue()
                            infoEditNumberImageGetValue = infoEditNumberImage.getValue();
                        }
                }
        }
        // 0x18 combines Handler (0x8) and the catch-all (0x10).
        if ((dirtyFlags & 0x18L) != 0) {

                if (handler != null) {
                    // read Handler::onClick
                    mHandlerOnClickListener = (mHandlerOnClickListener == null) ? new OnClickListenerImpl() : mHandlerOnClickListener;
                    // The handler is non-null here, so setValue returns the cached listener
                    // itself.
                    handlerOnClickListener = mHandlerOnClickListener.setValue(handler);
                }
        }
        // When the handler is null, handlerOnClickListener is still null, so null is passed to all
        // seven views and their click listeners are removed.
        if ((dirtyFlags & 0x18L) != 0) {

            this.imgAdd.setOnClickListener(((android.view.View.OnClickListener) handlerOnClickListener));
            this.llConfirm.setOnClickListener(((android.view.View.OnClickListener) handlerOnClickListener));
            this.myimgDelete.setOnClickListener(((android.view.View.OnClickListener) handlerOnClickListener));
            this.myimgEdit.setOnClickListener(((android.view.View.OnClickListener) handlerOnClickListener));
            this.myimgHighlight.setOnClickListener(((android.view.View.OnClickListener) handlerOnClickListener));
            this.myimgShare.setOnClickListener(((android.view.View.OnClickListener) handlerOnClickListener));
            this.myimgSign.setOnClickListener(((android.view.View.OnClickListener) handlerOnClickListener));
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Shows the value read from numberImage; the time text below follows the same pattern
            // with timeInfor.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtNumberInfo, infoEditNumberImageGetValue);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtTimeScan, infoEditTimeInforGetValue);
        }
    }
    /**
     * One instance is shared by all seven views. It passes the clicked view on unchanged to the
     * current EditHandler.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.norralix.pdfscannerfree.camscanner.ui.editimage.EditFragment.EditHandler value;
        public OnClickListenerImpl setValue(com.norralix.pdfscannerfree.camscanner.ui.editimage.EditFragment.EditHandler value) {
            this.value = value;
            // Returning null for a null handler means the caller installs no listener, rather than
            // one holding a null target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is installed, because setValue hands out
            // the instance only for a non-null handler.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): InfoEdit.timeInfor
        flag 1 (0x2L): InfoEdit.numberImage
        flag 2 (0x4L): InfoEdit
        flag 3 (0x8L): Handler
        flag 4 (0x10L): null
    flag mapping end*/
}
