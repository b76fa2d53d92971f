/*
 * Concrete binding for the answer home fragment layout, owning three included child bindings: the
 * default page, the home top bar and the bottom progress bar. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each cover this binding and then the children, so callers
 * only deal with the parent. A pass hands wallet and user data to the default page when their bit
 * or the full-rebind bit is set, attaches the ranking listener on a full rebind, and then runs
 * each child's pending bindings. Taps on the ranking button return through onPositionClick.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.answer.BindingVariables;
import com.garrilix.answer.R;

import unnamed.PositionClickListener;

/**
 * Dirty bits: 0x1 walletData, 0x2 userData, 0x4 homeState, 0x8 full rebind. walletData and userData
 * go on to the included layout_default_page; the ranking button calls homeState.onRankingClick().
 */
public class FramentAnswerHomeBindingImpl extends FramentAnswerHomeBinding implements PositionClickListener.OnPositionClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the content holding the two included bars (2 and 3), 4 the ranking
        // button, 5 the included default page; 6 and up are the id'd views below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        // The default page's layout id comes from the com.garrilix.common R class, and its child
        // binding lands in slot 5, which the constructor casts to LayoutDefaultPageBinding.
        sIncludes.setIncludes(0,
            new String[] {"layout_default_page"},
            new int[] {5},
            new int[] {com.garrilix.common.R.layout.layout_default_page});
        // Both includes hang off slot 1, so slots 2 and 3 hold child bindings, cast below to the
        // top bar and progress bar binding types rather than plain views.
        sIncludes.setIncludes(1,
            new String[] {"view_home_top_bar", "view_bottom_progress_bar"},
            new int[] {2, 3},
            new int[] {R.layout.view_home_top_bar, R.layout.view_bottom_progress_bar});
        // Keys are view ids and values are slots; none of these views gets values in
        // executeBindings, so they are only looked up and handed to the parent.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_status_bar, 6);
        sViewsWithIds.put(R.id.pull_refresh_layout, 7);
        sViewsWithIds.put(R.id.nested_scroll_view, 8);
        sViewsWithIds.put(R.id.vf_rolling_info, 9);
        sViewsWithIds.put(R.id.tv_thousands_yuan_tip, 10);
        sViewsWithIds.put(R.id.iv_sign_in, 11);
        sViewsWithIds.put(R.id.tv_notice_info, 12);
        sViewsWithIds.put(R.id.iv_coin, 13);
        sViewsWithIds.put(R.id.iv_setting, 14);
        sViewsWithIds.put(R.id.lav_task, 15);
        sViewsWithIds.put(R.id.lav_task_lookup, 16);
        sViewsWithIds.put(R.id.lav_task_take_award, 17);
        sViewsWithIds.put(R.id.lav_un_withdraw, 18);
        sViewsWithIds.put(R.id.gp_no_withdraw, 19);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Kept so its binding tag can be cleared; it is the parent of the two bar includes.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FramentAnswerHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FramentAnswerHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[5]
            , (com.garrilix.answer.databinding.ViewHomeTopBarBinding) bindings[2]
            , (com.garrilix.answer.databinding.ViewBottomProgressBarBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (com.airbnb.lottie.LottieAnimationView) bindings[17]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (com.garrilix.common.widget.PullRefreshLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.ViewFlipper) bindings[9]
            );
        // Registers each child with this binding as its container, so a rebind that a child
        // requests goes through this binding.
        setContainedBinding(this.layoutDefaultPage);
        setContainedBinding(this.includeHomeTopBar);
        setContainedBinding(this.includePassProgressBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The ranking button is the one id'd view this class binds, since it gets the listener, so
        // its binding tag is cleared here too.
        this.ivRanking.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside every mask in executeBindings (0x9, 0xa and 0x8), so a full
                // rebind reapplies both data values and the listener.
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated too, so a full rebind here also redraws everything they
        // bind.
        layoutDefaultPage.invalidateAll();
        includeHomeTopBar.invalidateAll();
        includePassProgressBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are zero; any child with queued work also
        // counts as pending.
        return layoutDefaultPage.hasPendingBindings() || includeHomeTopBar.hasPendingBindings()
                || includePassProgressBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.walletData == variableId) {
            setWalletData((com.garrilix.common.network.ApiResponse) variable);
        }
        else if (BindingVariables.userData == variableId) {
            setUserData((com.garrilix.common.network.Retryable) variable);
        }
        else if (BindingVariables.homeState == variableId) {
            setHomeState((com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment.RankingClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            // True for the three declared variables, false otherwise, so the caller knows the id
            // is not in this layout.
            return variableSet;
    }

    @Override
    public void setWalletData(@Nullable com.garrilix.common.network.ApiResponse walletData) {
        this.walletData = walletData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.walletData);
        super.requestRebind();
    }

    @Override
    public void setUserData(@Nullable com.garrilix.common.network.Retryable userData) {
        this.userData = userData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.userData);
        super.requestRebind();
    }

    @Override
    public void setHomeState(@Nullable com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment.RankingClickHandler homeState) {
        // Clicks read homeState when they happen, so no rebind of the listener is needed.
        this.homeState = homeState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.homeState);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so anything the children observe follows this binding's
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        layoutDefaultPage.setLifecycleOwner(lifecycleOwner);
        includeHomeTopBar.setLifecycleOwner(lifecycleOwner);
        includePassProgressBar.setLifecycleOwner(lifecycleOwner);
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
        // Each field is read once so that every check in this pass uses the same values.
        com.garrilix.common.network.ApiResponse walletData = this.walletData;
        com.garrilix.common.network.Retryable userData = this.userData;
        // Example: after only setWalletData the flags are 0x1; 0x1 & 0x9 is nonzero, so
        // setPageState runs, while 0x1 & 0xa is zero, so setUserData is skipped.
        if ((dirtyFlags & 0x9L) != 0) {
            this.layoutDefaultPage.setPageState(walletData);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.layoutDefaultPage.setUserData(userData);
        }
        // Bit 0x4 meets none of these masks, so a homeState change alone schedules a pass that
        // updates no view here.
        if ((dirtyFlags & 0x8L) != 0) {
            this.ivRanking.setOnClickListener(mCallback1);
        }
        // Runs after the setters above, so values just handed to the default page apply in this
        // same pass.
        executeBindingsOn(layoutDefaultPage);
        executeBindingsOn(includeHomeTopBar);
        executeBindingsOn(includePassProgressBar);
    }

    // callback impls
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked because mCallback1, numbered 1, is the one listener; a null
        // homeState drops the tap.
        com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment.RankingClickHandler homeState = this.homeState;
        if (homeState != null) {
            homeState.onRankingClick();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): walletData
        flag 1 (0x2L): userData
        flag 2 (0x4L): homeState
        flag 3 (0x8L): null
    flag mapping end*/
}
