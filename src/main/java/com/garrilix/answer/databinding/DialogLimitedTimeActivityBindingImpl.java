/*
 * Binds the limited-time dialog layout by finding seven views by binding slot and passing six of
 * them to the base binding. Three clickable views share one click dispatcher. The click handler,
 * set through setListener or setVariable, lives in the listener field and is read again on every
 * click rather than pushed into views. Click listeners are attached only when executeBindings sees
 * the invalidate-all bit 0x2, which the constructor sets through invalidateAll. Every change to
 * the dirty bits in mDirtyFlags happens while synchronized on the binding object.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answer.R;

import unnamed.PositionClickListener;

/**
 * Each clickable view gets a PositionClickListener that carries its own position number, and every
 * one of them calls back into onPositionClick here.
 */
public class DialogLimitedTimeActivityBindingImpl extends DialogLimitedTimeActivityBinding implements PositionClickListener.OnPositionClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no binding expression are looked up by resource id and stored at slots 4 to
        // 6; the root and slots 1 to 3 are located through their binding tags instead.
        sViewsWithIds.put(R.id.iv_bg, 4);
        sViewsWithIds.put(R.id.guideline, 5);
        sViewsWithIds.put(R.id.vf_rolling_info, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * All bits are set until the constructor's invalidateAll call replaces them with the single
     * bit 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogLimitedTimeActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogLimitedTimeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional, so each slot number must line up with the base constructor's
        // parameter order, or a view ends up in the wrong field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ViewFlipper) bindings[6]
            );
        this.topImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timeText.setTag(null);
        this.bottomImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        // Marking everything dirty makes the first executeBindings pass attach the three click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending listener bit 0x1 is dropped, which
                // costs nothing because no view depends on it.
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
        // Only the clickHandler variable id is accepted; any other id returns false and changes
        // nothing.
        if (com.garrilix.answer.BindingVariables.clickHandler == variableId) {
            setListener((com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog.ClickHandler Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x1 has no branch in executeBindings because onPositionClick reads the field at
            // click time. A handler replaced after binding therefore takes effect on the next
            // click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.garrilix.answer.BindingVariables.clickHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0 in the constructor), so no field
        // change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter that runs during the pass
        // leaves a fresh bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // topImage gets position 1, bottomImage position 2 and timeText position 3.
        if ((dirtyFlags & 0x2L) != 0) {
            this.topImage.setOnClickListener(mCallback1);
            this.timeText.setOnClickListener(mCallback3);
            this.bottomImage.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog.ClickHandler listener = this.listener;
        boolean listenerJavaLangObjectNull = false;
        boolean listenerJavaLangObjectNull1 = false;
        boolean listenerJavaLangObjectNull2 = false;



        // Position 2 (bottomImage) calls onPlayClick, 3 (timeText) calls onCancelClick and 1
        // (topImage) calls onCloseClick. With no handler set, or any other position, the click
        // does nothing.
        switch(sourceId) {
            case 2: {
                // listener != null
                listenerJavaLangObjectNull1 = (listener) != (null);
                if (listenerJavaLangObjectNull1) {
                    // listener.onPlayClick()
                    listener.onPlayClick();
                }
                break;
            }
            case 3: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    // listener.onRewardClick()
                    listener.onCancelClick();
                }
                break;
            }
            case 1: {
                // listener != null
                listenerJavaLangObjectNull2 = (listener) != (null);
                if (listenerJavaLangObjectNull2) {
                    // listener.onCloseClick()
                    listener.onCloseClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
