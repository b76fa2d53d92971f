/*
 * Connects the withdraw-success layout to its handler. The constructor fills nine slots: the root,
 * then the close view and the button found through layout tags, then six views found by id.
 * invalidateAll schedules the first pass. When bit 0x2 is set, that pass gives the close view a
 * listener that calls onCancel and the button one that calls onConfirm. Each listener reads the
 * handler at tap time and skips a null one. setHandler raises bit 0x1 only, so it swaps the
 * handler without touching the listeners.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds dialog_new_withdraw_success: the close view (binding_1) calls onCancel and the button (binding_2) onConfirm on the handler set at the time of the tap.
 */
public class DialogNewWithdrawSuccessBindingImpl extends DialogNewWithdrawSuccessBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids start at slot 3 because slots 1 and 2 belong to the tagged close view and
        // button.
        sViewsWithIds.put(com.garrilix.walk.R.id.llRoot, 3);
        sViewsWithIds.put(com.garrilix.walk.R.id.ivIcon, 4);
        sViewsWithIds.put(com.garrilix.walk.R.id.tvTitle, 5);
        sViewsWithIds.put(com.garrilix.walk.R.id.tvAmount, 6);
        sViewsWithIds.put(com.garrilix.walk.R.id.tvResult, 7);
        sViewsWithIds.put(com.garrilix.walk.R.id.adContainer, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;

    public DialogNewWithdrawSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: root, close view, button, and six views by id in slots 3 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogNewWithdrawSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the parent's field order, not index order: ivButton is slot 2 but the
        // sixth argument, and adContainer is slot 8.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Its tag is cleared once the view is held, like the root's and the close view's.
        this.ivButton.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-pass bit that executeBindings checks.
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
        if (com.garrilix.walk.BR.handler == variableId) {
            // A value that is not a CloseHandler throws ClassCastException rather than returning
            // false.
            setHandler((com.garrilix.walk.dialog.NewWithdrawSuccessDialog.CloseHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.garrilix.walk.dialog.NewWithdrawSuccessDialog.CloseHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Only bit 0x1 is raised, which executeBindings ignores, so the listeners set earlier
            // stay in place and read the new handler on the next tap.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the handler property that it changed.
        notifyPropertyChanged(com.garrilix.walk.BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock lets a concurrent invalidateAll be
            // consumed here or stay set for the next pass.
            mDirtyFlags = 0;
        }
        // The click listeners read mHandler when a tap happens, so they are set once, on the
        // full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(v -> {
                com.garrilix.walk.dialog.NewWithdrawSuccessDialog.CloseHandler handler = mHandler;
                if (handler != null) {
                    handler.onCancel();
                }
            });
            // The button reaches a different callback from the close view: onConfirm instead of
            // onCancel.
            this.ivButton.setOnClickListener(v -> {
                com.garrilix.walk.dialog.NewWithdrawSuccessDialog.CloseHandler handler = mHandler;
                if (handler != null) {
                    handler.onConfirm();
                }
            });
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
