/*
 * Binds the QY sign-in dialog layout to an AnswerQYSignInDialog.ClickHandler. Two
 * PositionClickListener objects with ids 1 and 2 are attached to ivClose and ivSubmit on the first
 * binding pass, and onPositionClick sends id 1 to onCloseClick and id 2 to onSubmitClick. The
 * handler is read from the handler field at click time, so it may be set or replaced at any point
 * after construction. mDirtyFlags, guarded by synchronized(this), records what the next
 * executeBindings must redo.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answer.R;
import com.garrilix.answer.BindingVariables;

import unnamed.PositionClickListener;

public class DialogAnswerQySignInBindingImpl extends DialogAnswerQySignInBinding implements PositionClickListener.OnPositionClickListener {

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
    // Dirty Notifier
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        // The five views with plain ids take slots 3 to 7; slots 0 to 2 come from binding tags on
        // the root, ivClose and ivSubmit.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_sign_in_bg, 3);
        sViewsWithIds.put(R.id.cl_sign_list, 4);
        sViewsWithIds.put(R.id.gv_list_one, 5);
        sViewsWithIds.put(R.id.gv_list_two, 6);
        sViewsWithIds.put(R.id.fl_ad_container, 7);
    }

    public DialogAnswerQySignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root, two tagged views and five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogAnswerQySignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order: for example, the fifth view
        // argument is ivClose from slot 1 and the last is ivSubmit from slot 2.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.ivClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivSubmit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        // Runs after both callbacks exist, because the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind; assigning it also drops a pending 0x1.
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
        // The id checked is BindingVariables.viewModel even though the value goes to
        // setEventHandler; any other id returns false.
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setEventHandler((com.garrilix.answer.mvvm.ui.dialog.AnswerQYSignInDialog.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.garrilix.answer.mvvm.ui.dialog.AnswerQYSignInDialog.ClickHandler handler) {
        this.handler = handler;
        synchronized(this) {
            // executeBindings ignores 0x1, so this schedules a pass that changes no view; the next
            // click simply reads the new handler.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so bits set by setters during the pass survive
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidation: at construction and after any later
        // invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
                this.ivClose.setOnClickListener(mCallback1);
                this.ivSubmit.setOnClickListener(mCallback2);
        }
    }

    // forwards a click, by callback id, to the handler if one is set
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.garrilix.answer.mvvm.ui.dialog.AnswerQYSignInDialog.ClickHandler viewModel = handler;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                // While no handler is set, clicks are ignored.
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCloseClick();
                }
                break;
            }
            case 2: {
                com.garrilix.answer.mvvm.ui.dialog.AnswerQYSignInDialog.ClickHandler viewModel = handler;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSubmitClick();
                }
                break;
            }
        }
    }
}
