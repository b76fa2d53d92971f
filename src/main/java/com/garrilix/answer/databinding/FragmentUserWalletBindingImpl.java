/*
 * Implements the wallet binding. Two static tables describe 18 view slots: slot 0 is the root
 * ConstraintLayout, slot 1 the included default-page layout, and slots 2–17 views found by id.
 * mapBindings fills an array from these tables, and the private constructor hands that array to
 * the superclass in its parameter order. Shared state is a dirty-flag bitmask guarded by
 * synchronized(this): setters and the included layout's change callback set bits, requestRebind
 * schedules executeBindings, and executeBindings snapshots and clears the mask, then forwards
 * walletData and userData to the included layout only when their bits or the invalidate-all bit
 * are set. The included binding's lifecycle owner, invalidation and pending state follow this
 * one's.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.answer.R;

public class FragmentUserWalletBindingImpl extends FragmentUserWalletBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Capacity 18 matches the slot count given to mapBindings; the include declared under slot
        // 0, the root, fills slot 1 from layout_default_page.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"layout_default_page"},
            new int[] {1},
            new int[] {com.garrilix.common.R.layout.layout_default_page});
        // Each id maps to the array index where mapBindings stores the found view, and the
        // constructor reads the same indices, e.g. tv_btn_withdraw at 12 becomes tvBtnWithdraw.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_status_bar, 2);
        sViewsWithIds.put(R.id.cl_title_bar, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_withdraw_detail, 6);
        sViewsWithIds.put(R.id.pull_refresh_layout, 7);
        sViewsWithIds.put(R.id.nsl_withdraw_task, 8);
        sViewsWithIds.put(R.id.v_bg, 9);
        sViewsWithIds.put(R.id.tv_withdrawAble_title, 10);
        sViewsWithIds.put(R.id.tv_withdrawAble_num, 11);
        sViewsWithIds.put(R.id.tv_btn_withdraw, 12);
        sViewsWithIds.put(R.id.cl_bottom_withdraw, 13);
        sViewsWithIds.put(R.id.tv_challenge_withdraw_title, 14);
        sViewsWithIds.put(R.id.tv_description, 15);
        sViewsWithIds.put(R.id.rv_task, 16);
        sViewsWithIds.put(R.id.tv_no_data, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentUserWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentUserWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 1 is the local field count, and its one field, id 0, is handled in
        // onFieldChange as layoutDefaultPage. The array indices follow the superclass parameter
        // order, not ascending order.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (com.garrilix.common.widget.PullRefreshLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.garrilix.common.widget.StrokeTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[9]
            );
        // Marks layoutDefaultPage as contained by this binding, so its rebind requests are routed
        // through this one.
        setContainedBinding(this.layoutDefaultPage);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets only the invalidate-all bit 0x8, which satisfies both masks in executeBindings, so
        // the first pass pushes both variables even while they are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops bits 0x1–0x4, which is harmless because 0x8
                // alone passes both tests in executeBindings.
                mDirtyFlags = 0x8L;
        }
        // The child is invalidated as well, so its views are rebound when executeBindingsOn runs.
        layoutDefaultPage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this mask under the lock first, then asks the included binding, so work pending
        // in either one reports true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutDefaultPage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than userData or walletData; a value of the wrong type
        // fails the cast with ClassCastException.
        boolean variableSet = true;
        if (com.garrilix.answer.BindingVariables.userData == variableId) {
            setUserData((com.garrilix.common.network.Retryable) variable);
        }
        else if (com.garrilix.answer.BindingVariables.walletData == variableId) {
            setWalletData((com.garrilix.common.network.ApiResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserData(@Nullable com.garrilix.common.network.Retryable userData) {
        this.userData = userData;
        synchronized(this) {
            // Bit 0x2 marks userData. Several setter calls made before the rebind runs merge into
            // a single executeBindings pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.garrilix.answer.BindingVariables.userData);
        super.requestRebind();
    }
    @Override
    public void setWalletData(@Nullable com.garrilix.common.network.ApiResponse walletData) {
        this.walletData = walletData;
        synchronized(this) {
            // Bit 0x4 marks walletData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.garrilix.answer.BindingVariables.walletData);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout shares the same lifecycle owner.
        layoutDefaultPage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included page, is tracked; any other id returns false, so no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutDefaultPage((com.garrilix.common.databinding.LayoutDefaultPageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutDefaultPage(com.garrilix.common.databinding.LayoutDefaultPageBinding LayoutDefaultPage, int fieldId) {
        // Only the child's defaultPageState property sets bit 0x1. executeBindings never tests
        // that bit, but a nonzero mask still counts as pending.
        if (fieldId == com.garrilix.answer.BindingVariables.defaultPageState) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so a setter called during binding sets
        // fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.common.network.Retryable userData = this.userData;
        com.garrilix.common.network.ApiResponse walletData = this.walletData;
        // 0xc is walletData (0x4) or invalidate-all (0x8). After setWalletData alone the mask is
        // 0x4: 0x4 & 0xc is nonzero and this branch runs, while 0x4 & 0xa is 0 and the userData
        // branch is skipped.
        if ((dirtyFlags & 0xcL) != 0) {

            // The walletData response becomes the child's page state.
            this.layoutDefaultPage.setPageState(walletData);
        }
        // 0xa is userData (0x2) or invalidate-all (0x8).
        if ((dirtyFlags & 0xaL) != 0) {

            this.layoutDefaultPage.setUserData(userData);
        }
        // Runs the child's pending bindings now, after its variables are set, so both layouts
        // update in the same pass.
        executeBindingsOn(layoutDefaultPage);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutDefaultPage
        flag 1 (0x2L): userData
        flag 2 (0x4L): walletData
        flag 3 (0x8L): null
    flag mapping end*/
}
