/*
 * Binds the home sign-in dialog layout to a click handler. The constructor casts the inflated
 * views into the base class fields and creates four PositionClickListener objects with ids 1 to 4.
 * It then calls invalidateAll, so the first executeBindings attaches those listeners. Each click
 * lands in onPositionClick, which reads the handler stored in viewModel at click time, so
 * replacing the handler later needs no rebinding. mDirtyFlags is the only shared mutable state,
 * and every read or write of it happens under synchronized(this).
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answer.R;
import com.garrilix.answer.BindingVariables;

import unnamed.PositionClickListener;

public class DialogAnswerHomeSignInBindingImpl extends DialogAnswerHomeSignInBinding implements PositionClickListener.OnPositionClickListener {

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
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // Dirty Notifier
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        // Views that have no binding expression are found by id and put at these fixed slots of
        // the bindings array; slots 0 to 4 are filled from binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_sign_in_bg, 5);
        sViewsWithIds.put(R.id.cl_sign_list, 6);
        sViewsWithIds.put(R.id.gv_list_one, 7);
        sViewsWithIds.put(R.id.gv_list_two, 8);
        sViewsWithIds.put(R.id.cl_sign_way, 9);
        sViewsWithIds.put(R.id.tv_select_title, 10);
        sViewsWithIds.put(R.id.tv_ordinary_sign_in_money, 11);
        sViewsWithIds.put(R.id.tv_or, 12);
        sViewsWithIds.put(R.id.tv_advanced_sign_in_money, 13);
        sViewsWithIds.put(R.id.tv_select_tip, 14);
        sViewsWithIds.put(R.id.fl_ad_container, 15);
    }

    public DialogAnswerHomeSignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array: the root at 0, four tagged views at 1 to 4, and
        // the eleven id-mapped views at 5 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DialogAnswerHomeSignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order, and each index is that
        // view's slot, so a layout change that moves a slot must be mirrored here; 0 means no
        // observable local fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.GridView) bindings[7]
            , (android.widget.GridView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.garrilix.common.widget.StrokeTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        // Clears the binding tag each of these views carried from the layout, now that mapBindings
        // has used it to find the view.
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        this.ivGift.setTag(null);
        this.ivClose.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback4 = new PositionClickListener(this, 4);
        // Runs after all four callbacks exist, because the binding pass it schedules is what
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced by 0x2, the only bit
                // executeBindings acts on.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags starts as -1L, so this is true until the first binding pass clears the
        // flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BindingVariables.viewModel is accepted; any other id returns false and changes nothing,
     * and a value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.garrilix.answer.mvvm.ui.dialog.AnswerHomeSignInDialog.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.answer.mvvm.ui.dialog.AnswerHomeSignInDialog.ClickHandler viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // executeBindings ignores bit 0x1, so the rebind this requests updates no view; clicks
            // use the new handler because onPositionClick reads the field when it runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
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
            // Copying and clearing the flags inside the lock means a setter that runs during the
            // pass sets a fresh bit for the next pass instead of having it cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2, so listeners are attached after construction and again
        // after each later invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
                // The callback ids chosen here decide the handler method each view reaches: ivBack
                // gets 1, tvTitle 2, ivGift 4 and ivClose 3, matching the cases below.
                this.ivBack.setOnClickListener(mCallback1);
                this.tvTitle.setOnClickListener(mCallback2);
                this.ivGift.setOnClickListener(mCallback4);
                this.ivClose.setOnClickListener(mCallback3);
        }
    }

    // forwards a click, by callback id, to the handler if one is set
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.garrilix.answer.mvvm.ui.dialog.AnswerHomeSignInDialog.ClickHandler viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click before any handler is set, or after it is set to null, does nothing.
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBackClick();
                }
                break;
            }
            case 2: {
                com.garrilix.answer.mvvm.ui.dialog.AnswerHomeSignInDialog.ClickHandler viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTitleClick();
                }
                break;
            }
            case 3: {
                com.garrilix.answer.mvvm.ui.dialog.AnswerHomeSignInDialog.ClickHandler viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSignInClick();
                }
                break;
            }
            case 4: {
                com.garrilix.answer.mvvm.ui.dialog.AnswerHomeSignInDialog.ClickHandler viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onGiftClick();
                }
                break;
            }
        }
    }
}
