/*
 * Connects the withdraw dialog layout to its controller. The constructor collects four views into
 * slots: the root, the close view and the button from layout tags, and the tip label from the id
 * table. invalidateAll then schedules a pass. While bit 0x2 is set, that pass attaches one click
 * listener to the close view and one to the button. Each listener reads the current controller
 * when tapped and does nothing if it is null. setController only stores the reference and raises
 * bit 0x1, which no pass acts on.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds dialog_home_rta_withdraw: the close view (binding_1) calls onCloseClick and the button (binding_2) onWithdrawClick on the controller set at the time of the tap.
 */
public class DialogHomeRtaWithdrawBindingImpl extends DialogHomeRtaWithdrawBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the tip label is found by id; slots 1 and 2 come from tags in the layout, so the id
        // table starts at 3.
        sViewsWithIds.put(com.garrilix.walk.R.id.tvWithdrawTip, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;

    public DialogHomeRtaWithdrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root, close view, button, tip label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogHomeRtaWithdrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button is slot 2 and the tip label slot 3, passed in the parent's field order.
        super(bindingComponent, root, 0,
            (android.widget.LinearLayout) bindings[2],
            (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Its tag is cleared once the view is held, like the root's and the close view's.
        this.btnWithdraw.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 requests the full pass that attaches both click listeners.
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
        if (com.garrilix.walk.BR.controller == variableId) {
            // A value of another type throws ClassCastException here rather than returning false.
            setController((com.garrilix.walk.dialog.HomeRtaWithdrawDialog.Controller) variable);
        }
        else {
            // An unknown id leaves all state untouched and is reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable com.garrilix.walk.dialog.HomeRtaWithdrawDialog.Controller Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Only bit 0x1 is raised, and executeBindings tests 0x2, so the listeners are not
            // reattached; they pick up the new controller through mController.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the controller property that it changed.
        notifyPropertyChanged(com.garrilix.walk.BR.controller);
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
            mDirtyFlags = 0;
        }
        // The click listeners read mController when a tap happens, so they are set once, on the
        // full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(v -> {
                com.garrilix.walk.dialog.HomeRtaWithdrawDialog.Controller controller = mController;
                if (controller != null) {
                    controller.onCloseClick();
                }
            });
            this.btnWithdraw.setOnClickListener(v -> {
                com.garrilix.walk.dialog.HomeRtaWithdrawDialog.Controller controller = mController;
                if (controller != null) {
                    controller.onWithdrawClick();
                }
            });
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
