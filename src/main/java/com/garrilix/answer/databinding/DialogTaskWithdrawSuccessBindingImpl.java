/*
 * Concrete binding for the withdraw-success dialog. The constructor maps tagged views into a
 * seven-slot array by id, passes slots 1 to 6 to the parent, builds two numbered click listeners
 * and calls invalidateAll to queue the first pass. Setters store a value, set bit 0x2 and request
 * a rebind. executeBindings takes and clears the flags under the lock, updates the icon when any
 * bit is set, and attaches listeners only on a full rebind (bit 0x1). onPositionClick turns the
 * listener number back into a handler call.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answer.BindingVariables;
import com.garrilix.answer.R;

import unnamed.PositionClickListener;

/**
 * Binds R.layout.dialog_task_withdraw_success: its views are found by id; taps on them go to the click handler.
 */
public class DialogTaskWithdrawSuccessBindingImpl extends DialogTaskWithdrawSuccessBinding implements PositionClickListener.OnPositionClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, hence seven slots; tvTitle, tvAmount and flAdContainer are only
        // looked up, since executeBindings never writes to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_amount, 4);
        sViewsWithIds.put(R.id.tv_button, 5);
        sViewsWithIds.put(R.id.fl_ad_container, 6);
    }
    private long mDirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public DialogTaskWithdrawSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogTaskWithdrawSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The numbers 1 and 2 come back as sourceId in onPositionClick and must match its cases.
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was not applied.
        if (BindingVariables.click == variableId) {
            setClick((com.garrilix.answer.mvvm.ui.dialog.TaskWithdrawSuccessDialog.TaskClickHandler) variable);
            return true;
        }
        if (BindingVariables.type == variableId) {
            setType((java.lang.Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClick(@Nullable com.garrilix.answer.mvvm.ui.dialog.TaskWithdrawSuccessDialog.TaskClickHandler click) {
        this.mClick = click;
        synchronized(this) {
            // setType sets the same bit, so either setter leads to the icon update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.click);
        super.requestRebind();
    }

    @Override
    public void setType(@Nullable java.lang.Integer type) {
        this.mType = type;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.type);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            Integer type = mType;
            // The null check comes first because type == 1 unboxes; for example, type 1 selects
            // the first mipmap, while 2 or null selects the second.
            this.ivIcon.setImageResource(type != null && type == 1 ? R.mipmap.icon_answer_wechat : R.mipmap.icon_answer_alipay);
        }
        // Listeners are set once per full rebind; they read mClick at tap time, so replacing the
        // handler needs no reattachment.
        if ((dirtyFlags & 0x1L) != 0) {
            this.ivClose.setOnClickListener(mCallback1);
            this.tvButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onPositionClick(int sourceId, View callbackArg_0) {
        // One read into a local keeps the null check and the call on the same handler; any
        // sourceId other than 1 or 2 is ignored.
        com.garrilix.answer.mvvm.ui.dialog.TaskWithdrawSuccessDialog.TaskClickHandler handler = mClick;
        if (handler == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                handler.onCloseClick();
                break;
            case 2:
                handler.onConfirmClick();
                break;
        }
    }
}
