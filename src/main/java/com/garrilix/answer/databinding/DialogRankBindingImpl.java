/*
 * Concrete binding for the rank dialog: it maps 23 binding slots to views and nests the shared
 * default-page layout as a child binding. Four variables turn into view updates; a fifth, the
 * click handler, is read only when a click happens. Each setter stores its value, sets one dirty
 * bit and requests a rebind. executeBindings then snapshots the bits and updates only the views
 * whose bits are set, and bit 0x40 forces every branch. type picks the tab colors and tab strip
 * background, rankItem fills the avatar, name and rank number, and the page-state and user-info
 * values go to the nested binding.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answer.BindingVariables;
import com.garrilix.answer.R;

import unnamed.PositionClickListener;
import unnamed.ImageBindingAdapters;

/**
 * Each clickable view holds a PositionClickListener with its own position number, and all of them
 * call onPositionClick here.
 */
public class DialogRankBindingImpl extends DialogRankBinding implements PositionClickListener.OnPositionClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array is sized for the 23 slots. Slot 5 is a container whose child at slot 9 is an
        // inflated layout_default_page, so mapBindings builds a nested binding there instead of
        // storing a plain view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(5, 
            new String[] {"layout_default_page"},
            new int[] {9},
            new int[] {com.garrilix.common.R.layout.layout_default_page});
        // Views with no binding expression are found by id and placed at slots 10 to 22; slots 0
        // to 9 come from binding tags or the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_rank_bg, 10);
        sViewsWithIds.put(R.id.pull_refresh_layout, 11);
        sViewsWithIds.put(R.id.cl_personal, 12);
        sViewsWithIds.put(R.id.tv_pass, 13);
        sViewsWithIds.put(R.id.ll_rank_list, 14);
        sViewsWithIds.put(R.id.cl_first_three, 15);
        sViewsWithIds.put(R.id.ftv_left, 16);
        sViewsWithIds.put(R.id.ftv_middle, 17);
        sViewsWithIds.put(R.id.ftv_right, 18);
        sViewsWithIds.put(R.id.rv_rank, 19);
        sViewsWithIds.put(R.id.gp_rank, 20);
        sViewsWithIds.put(R.id.tv_no_data, 21);
        sViewsWithIds.put(R.id.tv_rank_tip, 22);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    /**
     * Nested binding for the included page; it receives two of this binding's values and runs its
     * own bindings at the end of each executeBindings.
     */
    @Nullable
    private final com.garrilix.common.databinding.LayoutDefaultPageBinding mboundView9;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x40.
     */
    private long mDirtyFlags = -1L;

    public DialogRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private DialogRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional and must follow the base constructor's parameter order. For
        // example, slot 7 becomes avatarImage, 8 tvUsername, 6 tvRankNum, 1 ivRankTab and 2
        // tabContainer, so renumbering a slot without updating its cast puts a view in the wrong
        // field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.garrilix.answer.mvvm.ui.customview.FirstThreeView) bindings[16]
            , (com.garrilix.answer.mvvm.ui.customview.FirstThreeView) bindings[17]
            , (com.garrilix.answer.mvvm.ui.customview.FirstThreeView) bindings[18]
            , (androidx.constraintlayout.widget.Group) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (com.garrilix.common.widget.PullRefreshLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            );
        // The binding tags were needed only to find these views, so they are cleared here.
        this.ivRankTab.setTag(null);
        this.avatarImage.setTag(null);
        this.tabContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[9];
        // This registers the include as a child of this binding. Lifecycle owner, invalidation and
        // pending-work checks below are also forwarded to it.
        setContainedBinding(this.mboundView9);
        this.tvLeftTab.setTag(null);
        this.tvRightTab.setTag(null);
        this.tvUsername.setTag(null);
        this.tvRankNum.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 2);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback3 = new PositionClickListener(this, 3);
        // Starts with 0x40 set, so the first pass attaches the click listeners and applies every
        // value, nulls included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x40 is set, but every test mask in executeBindings includes 0x40, so
                // each branch still runs.
                mDirtyFlags = 0x40L;
        }
        mboundView9.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This reports pending work even when only the included page is dirty.
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each of the six variable ids goes to its setter, and an unknown id returns false. The
        // viewModel id still returns true although setViewModel discards the value.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel) variable);
        }
        else if (BindingVariables.pageState == variableId) {
            setPageState((com.garrilix.common.network.Retryable) variable);
        }
        else if (BindingVariables.type == variableId) {
            setType((java.lang.Integer) variable);
        }
        else if (BindingVariables.userInfo == variableId) {
            setUserInfo((com.garrilix.common.network.ApiResponse) variable);
        }
        else if (BindingVariables.clickHandler == variableId) {
            setClickHandler((com.garrilix.answer.mvvm.ui.dialog.RankDialog.ClickHandler) variable);
        }
        else if (BindingVariables.rankItem == variableId) {
            setRankItem((com.garrilix.common.bean.qcjb.RankBean.Result.RankItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel ViewModel) {
        // not bound in this layout
    }
    @Override
    public void setPageState(@Nullable com.garrilix.common.network.Retryable PageState) {
        this.mPageState = PageState;
        synchronized(this) {
            // Bit 0x2; executeBindings passes this value to the nested binding's setUserData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.pageState);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable java.lang.Integer Type) {
        this.mType = Type;
        synchronized(this) {
            // Bit 0x4; it drives both tab label colors and the tab strip background.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.type);
        super.requestRebind();
    }
    @Override
    public void setUserInfo(@Nullable com.garrilix.common.network.ApiResponse UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // Bit 0x8; executeBindings passes this value to the nested binding's setPageState.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.userInfo);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable com.garrilix.answer.mvvm.ui.dialog.RankDialog.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x10; no view reads the handler, because onPositionClick fetches it on each
            // click.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setRankItem(@Nullable com.garrilix.common.bean.qcjb.RankBean.Result.RankItemBean RankItem) {
        this.mRankItem = RankItem;
        synchronized(this) {
            // Bit 0x20; it refreshes the avatar, the user name and the rank number.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariables.rankItem);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included page binding then uses the same lifecycle owner as this one.
        mboundView9.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so nothing here triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter called mid-pass leaves its bit set
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals once, so every branch works from the same values.
        com.garrilix.common.network.Retryable pageState = mPageState;
        java.lang.Integer type = mType;
        com.garrilix.common.network.ApiResponse userInfo = mUserInfo;
        com.garrilix.common.bean.qcjb.RankBean.Result.RankItemBean rankItem = mRankItem;
        int colorFromResource = 0;
        int androidxDatabindingViewDataBindingSafeUnboxTypeInt1 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxTypeInt = 0;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawableObjectTabContainerGetContextTypeInt10IntType0Int = null;
        int colorFromResourceTvLeftTabGetContextTabLeultTypeInt0Int10ColorType0ColorColorFromResourceTvLeftTabGetContextTabLeultTypeInt0Int10Color = 0;

        // This block runs when type changed (0x4) or on a full invalidate (0x40).
        if (( dirtyFlags & 0x44L) != 0) {



                // A null type skips safeUnbox and keeps the initial 0, so it selects the left tab
                // exactly as type 0 does.
                if (type != null) {
                    androidxDatabindingViewDataBindingSafeUnboxTypeInt = androidx.databinding.ViewDataBinding.safeUnbox(type);
                }


                androidxDatabindingViewDataBindingSafeUnboxTypeInt1 = androidxDatabindingViewDataBindingSafeUnboxTypeInt;

                // a null type counts as 0
                boolean typeInt1 = androidxDatabindingViewDataBindingSafeUnboxTypeInt1 == 1;
                // Worked case: type 1 gives typeInt1 true and typeInt10 false, so the right label
                // is white, the left is color_896433 and the strip shows pic_tab_right_ranking.
                // Type 0 or null gives the reverse. Any other value, say 2, leaves both labels
                // color_896433 with the right-tab drawable.
                boolean typeInt10 = androidxDatabindingViewDataBindingSafeUnboxTypeInt1 == 0;
                // These bits are set only on the local copy, recording which branch was taken
                // without touching mDirtyFlags.
                if((dirtyFlags & 0x44L) != 0) {
                    if(typeInt1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x44L) != 0) {
                    if(typeInt10) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read type == 1 ? @color/white : @color/color_896433
                    colorFromResource = typeInt1 ? getColorFromResource(tvRightTab, R.color.white) : getColorFromResource(tvRightTab, R.color.color_896433);
                    // read type == 0 ? @color/white : @color/color_896433
                    colorFromResourceTvLeftTabGetContextTabLeultTypeInt0Int10ColorType0ColorColorFromResourceTvLeftTabGetContextTabLeultTypeInt0Int10Color = typeInt10 ? getColorFromResource(tvLeftTab, R.color.white) : getColorFromResource(tvLeftTab, R.color.color_896433);

                    if((dirtyFlags & 0x44L) != 0) {
                        // read type == 0 ? @drawable/pic_tab_left_ranking : @drawable/pic_tab_right_ranking
                        if(typeInt10) {
                            // The drawable is resolved through the tab container's context using
                            // AppCompatResources.
                            androidxAppcompatContentResResourcesGetDrawableObjectTabContainerGetContextTypeInt10IntType0Int = androidx.appcompat.content.res.AppCompatResources.getDrawable(tabContainer.getContext(), R.drawable.pic_tab_left_ranking);
                        } else {
                            androidxAppcompatContentResResourcesGetDrawableObjectTabContainerGetContextTypeInt10IntType0Int = androidx.appcompat.content.res.AppCompatResources.getDrawable(tabContainer.getContext(), R.drawable.pic_tab_right_ranking);
                        }
                    }
            }
        // These stay null unless rankItem changed or a full invalidate happened.
        java.lang.String rankNum = null;
        java.lang.String uname = null;
        java.lang.String rankNumText = null;
        java.lang.String pic = null;

        if (( dirtyFlags & 0x60L) != 0) {



                // With a null rankItem all three values stay null, and String.valueOf then turns
                // the null rank number into the text "null", which tvRankNum shows.
                if (rankItem != null) {
                    // read rankItem.pic, rankItem.rank_num and rankItem.uname
                    pic = rankItem.getPic();
                    rankNum = rankItem.getRank_num();
                    uname = rankItem.getUname();
                }


                // read String.valueOf(rankItem.rank_num)
                rankNumText = java.lang.String.valueOf(rankNum);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Listeners are attached only on a full invalidate: ivRankTab gets position 1,
            // tvLeftTab 2 and tvRightTab 3.
            this.ivRankTab.setOnClickListener(mCallback1);
            this.tvLeftTab.setOnClickListener(mCallback2);
            this.tvRightTab.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // pic is passed through unchanged and may be null.
            ImageBindingAdapters.loadImage(this.avatarImage, pic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsername, uname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRankNum, rankNumText);
        }
        // These apply the values computed in the matching 0x44 block above.
        if ((dirtyFlags & 0x44L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tabContainer, androidxAppcompatContentResResourcesGetDrawableObjectTabContainerGetContextTypeInt10IntType0Int);
            this.tvLeftTab.setTextColor(colorFromResourceTvLeftTabGetContextTabLeultTypeInt0Int10ColorType0ColorColorFromResourceTvLeftTabGetContextTabLeultTypeInt0Int10Color);
            this.tvRightTab.setTextColor(colorFromResource);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // When bit 0x8 or 0x40 is set, the user-info value goes to the nested binding's
            // setPageState.
            this.mboundView9.setPageState(userInfo);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // When bit 0x2 or 0x40 is set, the page-state value goes to the nested binding's
            // setUserData.
            this.mboundView9.setUserData(pageState);
        }
        // The nested binding runs after its inputs are set, so it shows the values just passed in
        // during this same pass.
        executeBindingsOn(mboundView9);
    }
    // callback impls
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.garrilix.answer.mvvm.ui.dialog.RankDialog.ClickHandler listener = mClickHandler;
        // The handler is read from mClickHandler on each click, so the one current at click time
        // is used.
        boolean listenerJavaLangObjectNull = false;
        boolean listenerJavaLangObjectNull1 = false;
        boolean listenerJavaLangObjectNull2 = false;



        // Position 1 (ivRankTab) calls onRankTabClick, 2 (tvLeftTab) calls onLeftTabClick and 3
        // (tvRightTab) calls onRightTabClick. A null handler or any other position does nothing.
        switch(sourceId) {
            case 2: {
                // listener != null
                listenerJavaLangObjectNull1 = (listener) != (null);
                if (listenerJavaLangObjectNull1) {
                    // listener.onLeftTabClick()
                    listener.onLeftTabClick();
                }
                break;
            }
            case 1: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    // listener.onRankTabClick()
                    listener.onRankTabClick();
                }
                break;
            }
            case 3: {
                // listener != null
                listenerJavaLangObjectNull2 = (listener) != (null);
                if (listenerJavaLangObjectNull2) {
                    // listener.onRightTabClick()
                    listener.onRightTabClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 1 (0x2L): pageState
        flag 2 (0x4L): type
        flag 3 (0x8L): userInfo
        flag 4 (0x10L): clickHandler
        flag 5 (0x20L): rankItem
        flag 6 (0x40L): invalidate all
        flag 7 (0x80L), flag 8 (0x100L): type == 1 ? @color/white : @color/color_896433
        flag 9 (0x200L) to flag 12 (0x1000L): type == 0 ? tab colors and drawables
    flag mapping end*/
}
