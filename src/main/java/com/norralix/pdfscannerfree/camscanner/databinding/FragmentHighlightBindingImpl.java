/*
 * Binds the highlight screen's views to a HandleEvent click handler and a HighlightModel whose
 * seven MutableLiveData fields drive a DrawingView and four ImageSelected color and erase buttons.
 * Setters and LiveData callbacks only OR bits into mDirtyFlags and ask for a rebind. Later,
 * executeBindings takes a snapshot of those bits, clears them, rereads just the dirty values,
 * re-registers observers on the model's LiveData and pushes the values into the views through
 * HighlightModelKt helpers. Each LiveData has a fixed slot 0 to 6 that must agree between
 * updateLiveDataRegistration, onFieldChange and its dirty bit 1 << slot, while bits 0x80, 0x100
 * and 0x200 mean handler changed, model changed and full invalidate. All flag reads and writes
 * happen under the instance lock.
 */
package com.norralix.pdfscannerfree.camscanner.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norralix.pdfscannerfree.camscanner.R;

public class FragmentHighlightBindingImpl extends FragmentHighlightBinding {

    /**
     * No layouts are included, so mapBindings receives null here.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids of views that carry no binding expression to their slot in the bindings
     * array; the root at slot 0 and the bound views in slots 1 to 7 are located through their
     * layout tags instead, giving 13 slots in all.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 8 to 12 follow the bound views; the private constructor casts each slot to a fixed
        // view type, so an index here must agree with the cast there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tb_frg_highlight, 8);
        sViewsWithIds.put(R.id.rll_control_fr_highlight, 9);
        sViewsWithIds.put(R.id.fr_highlight, 10);
        sViewsWithIds.put(R.id.img_fr_highlight, 11);
        sViewsWithIds.put(R.id.pgbHighlight, 12);
    }

    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl handleEventListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated tree under root and fills a 13-element array indexed by slot,
     * which the private constructor then unpacks.
     */
    public FragmentHighlightBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentHighlightBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 passed to super is the number of observable local fields, one for each LiveData
        // slot 0 to 6 handled in onFieldChange.
        super(bindingComponent, root, 7
                , (com.raed.drawingview.DrawingView) bindings[7]
                , (android.widget.FrameLayout) bindings[10]
                , (com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected) bindings[1]
                , (com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected) bindings[3]
                , (com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected) bindings[4]
                , (com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected) bindings[5]
                , (com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected) bindings[6]
                , (android.widget.ImageView) bindings[11]
                , (com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected) bindings[2]
                , (android.widget.ProgressBar) bindings[12]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[8]
        );
        // The tags on the bound views and the root were only needed by mapBindings to find them,
        // so they are reset to null once the array is built.
        this.drawingView.setTag(null);
        this.imgCancelFrHighlight.setTag(null);
        this.imgColorGreen.setTag(null);
        this.imgColorRed.setTag(null);
        this.imgColorYellow.setTag(null);
        this.imgEarse.setTag(null);
        this.imgSaveFrHighlight.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view back to this binding so the binding can be looked up from its root
        // later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass applies all model values and
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x200 is set, and every mask in executeBindings includes it, so one pass
            // refreshes everything; this also overwrites the all-ones initial value during
            // construction.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, between a setter or LiveData change and the next
     * executeBindings, which zeroes the field.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 2 is the HandleEvent and 3 the HighlightModel; any other id is ignored and
     * reported with false. A value of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setHandleEvent((com.norralix.pdfscannerfree.camscanner.ui.highlight.HighlightFragment.HandleEvent) variable);
        } else if (3 == variableId) {
            setInfoFgHighlight((com.norralix.pdfscannerfree.camscanner.ui.highlight.model.HighlightModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandleEvent(@Nullable com.norralix.pdfscannerfree.camscanner.ui.highlight.HighlightFragment.HandleEvent HandleEvent) {
        this.mHandleEvent = HandleEvent;
        synchronized (this) {
            // Bit 0x80 is tested only by the 0x280 mask, so a handler change rewires the click
            // listeners without rereading any model value.
            mDirtyFlags |= 0x80L;
        }
        // Notifies property 2, the same id setVariable uses for the handler.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setInfoFgHighlight(@Nullable com.norralix.pdfscannerfree.camscanner.ui.highlight.model.HighlightModel InfoFgHighlight) {
        this.mInfoFgHighlight = InfoFgHighlight;
        synchronized (this) {
            // Bit 0x100 is in every model mask (0x301 to 0x340), so swapping the model rereads all
            // seven LiveData fields and moves each observer registration to the new model's
            // instances; the click listeners are left alone.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Called when a registered LiveData emits; localFieldId is the slot given to
     * updateLiveDataRegistration, so each case casts to the type registered in that slot. An
     * unknown slot returns false and causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInfoFgHighlightTypeBrush((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeInfoFgHighlightColorGreen((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2:
                return onChangeInfoFgHighlightErase((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3:
                return onChangeInfoFgHighlightColorYellow((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4:
                return onChangeInfoFgHighlightColorBrush((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5:
                return onChangeInfoFgHighlightMBitmap((android.arch.lifecycle.MutableLiveData<android.graphics.Bitmap>) object, fieldId);
            case 6:
                return onChangeInfoFgHighlightColorRed((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInfoFgHighlightTypeBrush(android.arch.lifecycle.MutableLiveData<java.lang.Integer> InfoFgHighlightTypeBrush, int fieldId) {
        // fieldId 0 means the whole value changed; setting bit 0x1 and returning true lets the
        // base class schedule a rebind that reapplies the brush type. The six handlers below
        // follow the same pattern with bits 0x2 to 0x40.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 is tested by the 0x302 mask, which feeds the green button through loadImageColor.
     */
    private boolean onChangeInfoFgHighlightColorGreen(android.arch.lifecycle.MutableLiveData<java.lang.Integer> InfoFgHighlightColorGreen, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInfoFgHighlightErase(android.arch.lifecycle.MutableLiveData<java.lang.Integer> InfoFgHighlightErase, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInfoFgHighlightColorYellow(android.arch.lifecycle.MutableLiveData<java.lang.Integer> InfoFgHighlightColorYellow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInfoFgHighlightColorBrush(android.arch.lifecycle.MutableLiveData<java.lang.String> InfoFgHighlightColorBrush, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 is tested by the 0x320 mask, which reloads the DrawingView bitmap.
     */
    private boolean onChangeInfoFgHighlightMBitmap(android.arch.lifecycle.MutableLiveData<android.graphics.Bitmap> InfoFgHighlightMBitmap, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInfoFgHighlightColorRed(android.arch.lifecycle.MutableLiveData<java.lang.Integer> InfoFgHighlightColorRed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, and all reading and view work happens
        // outside it, so a change that arrives mid-pass sets fresh bits and requests another pass
        // rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Handler and model are read once into locals so the whole pass uses one pair even if a
        // setter runs meanwhile.
        com.norralix.pdfscannerfree.camscanner.ui.highlight.HighlightFragment.HandleEvent handleEvent = mHandleEvent;
        com.norralix.pdfscannerfree.camscanner.ui.highlight.model.HighlightModel infoFgHighlight = mInfoFgHighlight;
        OnClickListenerImpl handleEventOnClick = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> infoFgHighlightTypeBrush = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> infoFgHighlightColorGreen = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> infoFgHighlightErase = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> infoFgHighlightColorYellow = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> infoFgHighlightColorBrush = null;
        android.arch.lifecycle.MutableLiveData<android.graphics.Bitmap> infoFgHighlightMBitmap = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> infoFgHighlightColorRed = null;
        int infoFgHighlightTypeBrushGetValue = 0;
        int infoFgHighlightColorGreenGetValue = 0;
        int infoFgHighlightEraseGetValue = 0;
        int infoFgHighlightColorYellowGetValue = 0;
        java.lang.String infoFgHighlightColorBrushGetValue = null;
        android.graphics.Bitmap infoFgHighlightMBitmapGetValue = null;
        int infoFgHighlightColorRedGetValue = 0;

        // 0x280 means handler change or full invalidate. With a null handler, handleEventOnClick
        // stays null and the button listeners below are removed.
        if ((dirtyFlags & 0x280L) != 0) {
            // A single OnClickListenerImpl is created lazily and reused across passes; setValue
            // returns it only for a non-null handler.
            if (handleEvent != null) {
                // read handleEvent::onClick
                handleEventOnClick = ((handleEventListener == null) ? (handleEventListener = new OnClickListenerImpl()) : handleEventListener).setValue(handleEvent);
            }
        }
        // 0x37f covers the seven LiveData bits plus model change and invalidate; if none is set,
        // no model value is read and no model-driven view below is touched.
        if ((dirtyFlags & 0x37fL) != 0) {


            // Example: a model swap sets 0x100, and 0x100 & 0x301 is nonzero, so typeBrush is
            // reread; a colorGreen emission sets only 0x2, and 0x2 & 0x301 is 0, so this block is
            // skipped.
            if ((dirtyFlags & 0x301L) != 0) {
                if (infoFgHighlight != null) {
                    // read infoFgHighlight.typeBrush
                    infoFgHighlightTypeBrush = infoFgHighlight.getTypeBrush();
                }
                // Registration runs even when the LiveData is null, so any observer left on a
                // previous model's LiveData in slot 0 is dropped; safeUnbox then turns a null
                // LiveData or null value into 0.
                updateLiveDataRegistration(0, infoFgHighlightTypeBrush);

                // read ViewDataBinding.safeUnbox(infoFgHighlight.typeBrush.getValue())
                infoFgHighlightTypeBrushGetValue = android.databinding.ViewDataBinding.safeUnbox(infoFgHighlightTypeBrush != null ? infoFgHighlightTypeBrush.getValue() : null);
            }
            if ((dirtyFlags & 0x302L) != 0) {
                if (infoFgHighlight != null) {
                    // read infoFgHighlight.colorGreen
                    infoFgHighlightColorGreen = infoFgHighlight.getColorGreen();
                }
                updateLiveDataRegistration(1, infoFgHighlightColorGreen);

                // read ViewDataBinding.safeUnbox(infoFgHighlight.colorGreen.getValue())
                infoFgHighlightColorGreenGetValue = android.databinding.ViewDataBinding.safeUnbox(infoFgHighlightColorGreen != null ? infoFgHighlightColorGreen.getValue() : null);
            }
            if ((dirtyFlags & 0x304L) != 0) {
                if (infoFgHighlight != null) {
                    // read infoFgHighlight.erase
                    infoFgHighlightErase = infoFgHighlight.getErase();
                }
                updateLiveDataRegistration(2, infoFgHighlightErase);

                // read ViewDataBinding.safeUnbox(infoFgHighlight.erase.getValue())
                infoFgHighlightEraseGetValue = android.databinding.ViewDataBinding.safeUnbox(infoFgHighlightErase != null ? infoFgHighlightErase.getValue() : null);
            }
            if ((dirtyFlags & 0x308L) != 0) {
                if (infoFgHighlight != null) {
                    // read infoFgHighlight.colorYellow
                    infoFgHighlightColorYellow = infoFgHighlight.getColorYellow();
                }
                updateLiveDataRegistration(3, infoFgHighlightColorYellow);

                // read ViewDataBinding.safeUnbox(infoFgHighlight.colorYellow.getValue())
                infoFgHighlightColorYellowGetValue = android.databinding.ViewDataBinding.safeUnbox(infoFgHighlightColorYellow != null ? infoFgHighlightColorYellow.getValue() : null);
            }
            // Unlike the Integer fields, the String brush color is not unboxed; it stays null when
            // the model, the LiveData or its value is null, and that null reaches setColorBrush.
            if ((dirtyFlags & 0x310L) != 0) {
                if (infoFgHighlight != null) {
                    // read infoFgHighlight.colorBrush
                    infoFgHighlightColorBrush = infoFgHighlight.getColorBrush();
                }
                updateLiveDataRegistration(4, infoFgHighlightColorBrush);


                if (infoFgHighlightColorBrush != null) {
                    // read infoFgHighlight.colorBrush.getValue()
                    infoFgHighlightColorBrushGetValue = infoFgHighlightColorBrush.getValue();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                if (infoFgHighlight != null) {
                    // read infoFgHighlight.mBitmap
                    infoFgHighlightMBitmap = infoFgHighlight.getMBitmap();
                }
                updateLiveDataRegistration(5, infoFgHighlightMBitmap);


                // Likewise for the Bitmap: a missing model or empty LiveData passes null to
                // loadBrushBitmap.
                if (infoFgHighlightMBitmap != null) {
                    // read infoFgHighlight.mBitmap.getValue()
                    infoFgHighlightMBitmapGetValue = infoFgHighlightMBitmap.getValue();
                }


            }
            if ((dirtyFlags & 0x340L) != 0) {
                if (infoFgHighlight != null) {
                    // read infoFgHighlight.colorRed
                    infoFgHighlightColorRed = infoFgHighlight.getColorRed();
                }
                updateLiveDataRegistration(6, infoFgHighlightColorRed);

                // read ViewDataBinding.safeUnbox(infoFgHighlight.colorRed.getValue())
                infoFgHighlightColorRedGetValue = android.databinding.ViewDataBinding.safeUnbox(infoFgHighlightColorRed != null ? infoFgHighlightColorRed.getValue() : null);
            }
        }
        // On the DrawingView, the bitmap is applied first, then the brush color, then the brush
        // type. Each update runs only when its own mask matched above, so its value was read in
        // this same pass.
        if ((dirtyFlags & 0x320L) != 0) {
            com.norralix.pdfscannerfree.camscanner.ui.highlight.model.HighlightModelKt.loadBrushBitmap(this.drawingView, infoFgHighlightMBitmapGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            com.norralix.pdfscannerfree.camscanner.ui.highlight.model.HighlightModelKt.setColorBrush(this.drawingView, infoFgHighlightColorBrushGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            com.norralix.pdfscannerfree.camscanner.ui.highlight.model.HighlightModelKt.setTypeBrush(this.drawingView, infoFgHighlightTypeBrushGetValue);
        }
        // All six buttons get the same listener; only the View passed on to onClick tells the
        // handler which one was pressed.
        if ((dirtyFlags & 0x280L) != 0) {

            this.imgCancelFrHighlight.setOnClickListener(handleEventOnClick);
            this.imgColorGreen.setOnClickListener(handleEventOnClick);
            this.imgColorRed.setOnClickListener(handleEventOnClick);
            this.imgColorYellow.setOnClickListener(handleEventOnClick);
            this.imgEarse.setOnClickListener(handleEventOnClick);
            this.imgSaveFrHighlight.setOnClickListener(handleEventOnClick);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            com.norralix.pdfscannerfree.camscanner.ui.highlight.model.HighlightModelKt.loadImageColor(this.imgColorGreen, infoFgHighlightColorGreenGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            com.norralix.pdfscannerfree.camscanner.ui.highlight.model.HighlightModelKt.loadImageColor(this.imgColorRed, infoFgHighlightColorRedGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            com.norralix.pdfscannerfree.camscanner.ui.highlight.model.HighlightModelKt.loadImageColor(this.imgColorYellow, infoFgHighlightColorYellowGetValue);
        }
        // The erase value goes through the same loadImageColor helper as the three colors, applied
        // to the imgEarse button.
        if ((dirtyFlags & 0x304L) != 0) {
            com.norralix.pdfscannerfree.camscanner.ui.highlight.model.HighlightModelKt.loadImageColor(this.imgEarse, infoFgHighlightEraseGetValue);
        }
    }

    /**
     * Adapts View.OnClickListener to HandleEvent.onClick; one instance is shared by the six
     * buttons and repointed at the current handler on each rebind.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.norralix.pdfscannerfree.camscanner.ui.highlight.HighlightFragment.HandleEvent value;

        public OnClickListenerImpl setValue(com.norralix.pdfscannerfree.camscanner.ui.highlight.HighlightFragment.HandleEvent value) {
            this.value = value;
            // Returning null for a null handler lets the caller hand the result straight to
            // setOnClickListener, removing the listener instead of attaching one whose onClick
            // would throw.
            return ((value) == (null)) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Reached through this binding, value is non-null here, since executeBindings calls
            // setValue only with a non-null handler.
            this.value.onClick(arg0);
        }
    }

}
