/*
 * Binds the answer result dialog layout to a click handler and an Integer type. setEventHandler
 * and setType store their values, set dirty bits 0x1 and 0x2 and request a rebind, while
 * invalidateAll sets 0x4. executeBindings turns the type into the visibility arguments for
 * layoutTop and layoutBottom and a background drawable for ivBg. On a full pass it also attaches
 * three PositionClickListener objects, whose ids onPositionClick maps to the handler's close,
 * first-button and second-button methods. mDirtyFlags is changed only under synchronized(this).
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answer.R;
import com.garrilix.answer.BindingVariables;

import unnamed.PositionClickListener;
import unnamed.SingleClickBinding;

public class DialogAnswerResultBindingImpl extends DialogAnswerResultBinding implements PositionClickListener.OnPositionClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // Dirty Notifier
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        // The nine views without binding expressions take slots 7 to 15; slots 1 to 6 hold the
        // tagged views that executeBindings uses.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_success, 7);
        sViewsWithIds.put(R.id.v_line, 8);
        sViewsWithIds.put(R.id.iv_red_pocket_welcome, 9);
        sViewsWithIds.put(R.id.v_line_two, 10);
        sViewsWithIds.put(R.id.tv_award_des, 11);
        sViewsWithIds.put(R.id.tv_total_num, 12);
        sViewsWithIds.put(R.id.tv_regret_fail, 13);
        sViewsWithIds.put(R.id.tv_pass_num_des, 14);
        sViewsWithIds.put(R.id.tv_rent_num, 15);
    }

    public DialogAnswerResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root at 0, six tagged views and nine id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DialogAnswerResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor: for example, clBottom, which becomes
        // layoutBottom, comes from slot 5, and clTop from slot 3.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.garrilix.common.widget.StrokeTextView) bindings[4]
            , (com.garrilix.common.widget.StrokeTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            );
        this.layoutBottom.setTag(null);
        this.layoutTop.setTag(null);
        this.ivBg.setTag(null);
        this.ivClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBtnOne.setTag(null);
        this.tvBtnTwo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 3);
        mCallback2 = new PositionClickListener(this, 1);
        mCallback3 = new PositionClickListener(this, 2);
        // Must follow the callbacks' creation, because the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks checked in executeBindings, so the first pass applies
                // mType (still null, handled as 0) as well as attaching the listeners.
                mDirtyFlags = 0x4L;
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
        // Two variables are accepted: BindingVariables.viewModel goes to the handler and
        // BindingVariables.type to mType; any other id returns false.
        if (BindingVariables.viewModel == variableId) {
            setEventHandler((com.garrilix.answer.mvvm.ui.dialog.AnswerResultDialog.ClickHandler) variable);
        }
        else if (BindingVariables.type == variableId) {
            setType((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.garrilix.answer.mvvm.ui.dialog.AnswerResultDialog.ClickHandler handler) {
        this.handler = handler;
        synchronized(this) {
            // Bit 0x1 is outside both masks in executeBindings, so a handler change alters no
            // view; clicks read the current handler.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable Integer type) {
        this.mType = type;
        synchronized(this) {
            // Bit 0x2 is in mask 0x6, so a type change redoes visibility and background but does
            // not reattach listeners.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so bits set by setters during the pass survive for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable ivBgAndroidDrawableBgActivityEndIvBgAndroidDrawableBgSucceed = null;
        java.lang.Integer viewModelTypeInteger = mType;
        boolean typeIntegerUnboxOne = false;
        boolean typeIntegerUnboxZero = false;

        // Mask 0x6 matches a type change (0x2) or a full rebind (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
                // safeUnbox turns null into 0, so an unset type behaves like type 0.
                int typeIntegerUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTypeInteger);
                // read type == 0
                typeIntegerUnboxZero = typeIntegerUnbox == 0;
                // read type == 1
                typeIntegerUnboxOne = typeIntegerUnbox == 1;

                if(typeIntegerUnboxZero) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
                // Type 0 gives bg_succeed; type 1, 2 or any other value gives bg_activity_end,
                // loaded through ivBg's context.
                ivBgAndroidDrawableBgActivityEndIvBgAndroidDrawableBgSucceed = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivBg.getContext(), typeIntegerUnboxZero ? R.drawable.bg_succeed : R.drawable.bg_activity_end);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // Type 0 passes false for layoutBottom and true for layoutTop, type 1 the reverse, and
            // any other value false for both.
            SingleClickBinding.setVisibleGone(this.layoutBottom, typeIntegerUnboxOne);
            SingleClickBinding.setVisibleGone(this.layoutTop, typeIntegerUnboxZero);
            // Applied as the view's background through the data binding adapter, not as its image
            // content.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ivBg, ivBgAndroidDrawableBgActivityEndIvBgAndroidDrawableBgSucceed);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // ivClose gets id 1, tvBtnOne id 2 and tvBtnTwo id 3, because mCallback1 was created
            // with id 3; onPositionClick turns these into onCloseClick, onBtnOneClick and
            // onBtnTwoClick.
            this.ivClose.setOnClickListener(mCallback2);
            this.tvBtnOne.setOnClickListener(mCallback3);
            this.tvBtnTwo.setOnClickListener(mCallback1);
        }
    }

    // forwards a click, by callback id, to the handler if one is set
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.garrilix.answer.mvvm.ui.dialog.AnswerResultDialog.ClickHandler viewModel = handler;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                // While no handler is set, clicks on these views are ignored.
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCloseClick();
                }
                break;
            }
            case 2: {
                com.garrilix.answer.mvvm.ui.dialog.AnswerResultDialog.ClickHandler viewModel = handler;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBtnOneClick();
                }
                break;
            }
            case 3: {
                com.garrilix.answer.mvvm.ui.dialog.AnswerResultDialog.ClickHandler viewModel = handler;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Only this case passes the clicked view (here tvBtnTwo) on to the handler.
                    viewModel.onBtnTwoClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
