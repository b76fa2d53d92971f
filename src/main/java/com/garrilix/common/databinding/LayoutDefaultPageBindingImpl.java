/*
 * Binds a page-state view (spinner, message, retry button) from three variables: a response whose
 * status drives the views, a retry target, and a fallback error message. Each setter stores its
 * value, sets its dirty bit under the lock, notifies and requests a rebind. executeBindings takes
 * and clears the bits under the same lock, then recomputes all views from the current fields. The
 * retry click goes through a position listener into onPositionClick, which calls retry on whatever
 * userData holds at that moment.
 */
package com.garrilix.common.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answer.BindingVariables;
import com.garrilix.common.R;
import com.garrilix.common.network.ApiResponse;
import com.garrilix.common.network.Retryable;
import com.garrilix.common.network.Status;

import unnamed.PositionClickListener;

/**
 * Dirty bits: 0x1 pageState, 0x2 userData, 0x4 errorMsg, 0x8 full rebind. The page shows itself
 * while pageState is loading, failed or empty, and hides once it succeeded; with no pageState it
 * leaves its visibility to the including layout and only shows errorMsg.
 */
public class LayoutDefaultPageBindingImpl extends LayoutDefaultPageBinding implements PositionClickListener.OnPositionClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 of the bindings array; slot 0 is the root, which is why mapBindings below
        // is asked for 4 slots.
        sViewsWithIds.put(R.id.pb_loading, 1);
        sViewsWithIds.put(R.id.tv_message, 2);
        sViewsWithIds.put(R.id.tv_retry, 3);
    }
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Starts at all ones, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the bits to 0x8.
     */
    private long mDirtyFlags = -1L;

    public LayoutDefaultPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutDefaultPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // onPositionClick ignores the source id and reads mUserData when clicked, so a later
        // setUserData needs no new listener.
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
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
        // Unknown ids return false; a value of the wrong type throws ClassCastException at the
        // cast.
        if (BindingVariables.pageState == variableId) {
            setPageState((ApiResponse) variable);
        } else if (BindingVariables.userData == variableId) {
            setUserData((Retryable) variable);
        } else if (BindingVariables.errorMsg == variableId) {
            setErrorMsg((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPageState(@Nullable ApiResponse pageState) {
        this.mPageState = pageState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.pageState);
        super.requestRebind();
    }

    @Override
    public void setUserData(@Nullable Retryable userData) {
        this.mUserData = userData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.userData);
        // Bit 0x2 is outside the 0xd mask in executeBindings, so this rebind changes no view;
        // userData is only read when retry is clicked.
        super.requestRebind();
    }

    @Override
    public void setErrorMsg(@Nullable String errorMsg) {
        this.mErrorMsg = errorMsg;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.errorMsg);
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
            // Reading and clearing in one locked step means a setter that runs during this pass
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApiResponse pageState = mPageState;
        String errorMsg = mErrorMsg;
        // 0xd covers pageState, errorMsg and the full rebind.
        if ((dirtyFlags & 0xdL) != 0) {
            Status status = pageState == null ? null : pageState.getStatus();
            String message;
            // For example, ERROR with an empty message shows the load_failed text plus retry;
            // LOADING leaves message null, so only the spinner shows.
            if (status == Status.ERROR) {
                message = TextUtils.isEmpty(pageState.getMessage()) ? getRoot().getContext().getString(R.string.load_failed) : pageState.getMessage();
            } else if (status == Status.EMPTY) {
                message = getRoot().getContext().getString(R.string.answer_no_data);
            } else if (status == null) {
                // With no pageState, errorMsg "x" shows "x" and, by the check below, the retry
                // button too.
                message = errorMsg;
            } else {
                message = null;
            }
            // With no pageState the root's visibility is left to the including layout.
            if (status != null) {
                getRoot().setVisibility(status == Status.SUCCESS ? View.GONE : View.VISIBLE);
            }
            pbLoading.setVisibility(status == Status.LOADING ? View.VISIBLE : View.GONE);
            tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            tvMessage.setText(message);
            tvRetry.setVisibility(status == Status.ERROR || (status == null && !TextUtils.isEmpty(errorMsg)) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            tvRetry.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onPositionClick(int sourceId, View callbackArg_0) {
        Retryable userData = mUserData;
        if (userData != null) {
            userData.retry();
        }
    }
}
