/*
 * Concrete binding for the withdraw-way dialog. It tracks what changed in a dirty-flag mask and
 * applies only those parts in executeBindings. Bit 0x1 means a full rebind, which attaches the
 * four click listeners and sets the check marks; bit 0x2 means selectWay changed, which updates
 * only the check marks. Taps are forwarded through onPositionClick to whichever click handler is
 * set at tap time, so setting the handler needs no rebind.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answer.BindingVariables;
import com.garrilix.answer.R;

import unnamed.PositionClickListener;

/**
 * Binds R.layout.dialog_select_withdraw_way: the close, WeChat, Alipay and submit taps go to the
 * click handler (ids 1 to 4); selectWay 0 checks WeChat, 1 Alipay, anything else neither.
 */
public class DialogSelectWithdrawWayBindingImpl extends DialogSelectWithdrawWayBinding implements PositionClickListener.OnPositionClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id in the layout to its slot in the bindings array. Slot 0 is the root, so
     * the array has 7 entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.ll_wechat, 2);
        sViewsWithIds.put(R.id.iv_wechat_check, 3);
        sViewsWithIds.put(R.id.ll_alipay, 4);
        sViewsWithIds.put(R.id.iv_alipay_check, 5);
        sViewsWithIds.put(R.id.tv_submit, 6);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;

    public DialogSelectWithdrawWayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogSelectWithdrawWayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // One listener per tappable view, each carrying the id that onPositionClick switches on.
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback4 = new PositionClickListener(this, 4);
        // Schedules the first full bind, which wires the listeners and sets the initial check
        // marks.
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
        // Only the two variables this layout declares are accepted; any other id returns false and
        // is left unset.
        if (BindingVariables.click == variableId) {
            setClick((com.garrilix.answer.mvvm.ui.dialog.SelectWithdrawWayDialog.WayClickHandler) variable);
            return true;
        }
        if (BindingVariables.selectWay == variableId) {
            setSelectWay((java.lang.Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClick(@Nullable com.garrilix.answer.mvvm.ui.dialog.SelectWithdrawWayDialog.WayClickHandler click) {
        // No dirty bit and no rebind here: the handler is read from mClick when a tap arrives, so
        // the next tap uses the new one.
        this.mClick = click;
        notifyPropertyChanged(BindingVariables.click);
    }

    @Override
    public void setSelectWay(@Nullable java.lang.Integer selectWay) {
        this.mSelectWay = selectWay;
        synchronized(this) {
            // Marks only the check marks for update; the requestRebind below schedules
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.selectWay);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are taken and cleared under the lock, so a change made during binding sets a fresh
        // bit and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Null maps to -1, which matches neither option. Example: selectWay 1 selects only the
        // Alipay check, while null or 2 selects neither.
        int selectWay = androidx.databinding.ViewDataBinding.safeUnbox(mSelectWay == null ? -1 : mSelectWay);
        // Mask 0x3 covers both the first full bind and a selectWay change.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivWechatCheck.setSelected(selectWay == 0);
            this.ivAlipayCheck.setSelected(selectWay == 1);
        }
        // Listeners are set only on a full rebind, since the callbacks never change.
        if ((dirtyFlags & 0x1L) != 0) {
            this.ivClose.setOnClickListener(mCallback1);
            this.llWechat.setOnClickListener(mCallback2);
            this.llAlipay.setOnClickListener(mCallback3);
            this.tvSubmit.setOnClickListener(mCallback4);
        }
    }

    @Override
    public final void onPositionClick(int sourceId, View callbackArg_0) {
        com.garrilix.answer.mvvm.ui.dialog.SelectWithdrawWayDialog.WayClickHandler click = mClick;
        // A tap that arrives before a handler is set is ignored.
        if (click == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                click.onCancelClick();
                break;
            case 2:
                click.onWechatClick();
                break;
            case 3:
                click.onAlipayClick();
                break;
            case 4:
                click.onSubmitClick();
                break;
        }
    }
}
