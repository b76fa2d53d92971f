/*
 * Drives the game-task dialog from four variables. type picks which of two tabs looks selected,
 * taskData and pageState are forwarded to an included default-page layout, and listener receives
 * clicks on the two tabs. Each setter except setViewModel marks a bit in mDirtyFlags and requests
 * a rebind. executeBindings then applies only the parts whose bits are set and finally runs the
 * included binding's own pending work. The included binding shares this binding's invalidation,
 * pending state and lifecycle owner, and no LiveData or observable field is watched here.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.answer.BindingVariables;
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.R;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.ApiResponse;
import com.garrilix.common.network.Retryable;
import com.garrilix.common.widget.PullRefreshLayout;

import unnamed.PositionClickListener;

public class DialogGameTaskBindingImpl extends DialogGameTaskBinding implements PositionClickListener.OnPositionClickListener {

    /**
     * Eight binding slots; slot 4, a FrameLayout, hosts layout_default_page from the common
     * module, and that child binding lands in slot 5.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(4, 
            new String[] {"layout_default_page"},
            new int[] {5},
            new int[] {R.layout.layout_default_page});
        // pull_refresh_layout and rv_task carry no binding tags and are found by id into slots 6
        // and 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.answer.R.id.pull_refresh_layout, 6);
        sViewsWithIds.put(com.garrilix.answer.R.id.rv_task, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    /**
     * Child binding for the included default page; it receives pageState and taskData and is
     * executed at the end of each pass here.
     */
    @Nullable
    private final LayoutDefaultPageBinding included_default_page;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Bits: 0x2 taskData, 0x4 listener, 0x8 type, 0x10 pageState, 0x20 full rebind. It starts
     * fully set, and the constructor's invalidateAll reduces it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public DialogGameTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, matching the count declared in sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogGameTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (PullRefreshLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.tabContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.included_default_page = (LayoutDefaultPageBinding) bindings[5];
        // Links the child to this binding, so a rebind requested by the child is routed through
        // this one.
        setContainedBinding(this.included_default_page);
        this.leftTab.setTag(null);
        this.rightTab.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new PositionClickListener(this, 2);
        // mCallback6 (id 1) goes on the left tab and calls onFirstTabClick; mCallback7 (id 2) goes
        // on the right tab and calls onSecondTabClick.
        mCallback6 = new PositionClickListener(this, 1);
        invalidateAll();
    }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    mDirtyFlags = 0x20L;
            }
            // The child is invalidated too, so a full rebind here also rebinds the default page.
            included_default_page.invalidateAll();
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            // Pending work in the included page counts as pending here, even when this binding's
            // own flags are clear.
            if (included_default_page.hasPendingBindings()) {
                return true;
            }
            return false;
        }

        /**
         * Passing the owner down lets the included page observe LiveData under the same lifecycle.
         */
        @Override
        public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
            super.setLifecycleOwner(lifecycleOwner);
            included_default_page.setLifecycleOwner(lifecycleOwner);
        }

        /**
         * Unknown ids return false and change nothing; a value of the wrong type fails its cast.
         */
        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
            if (BindingVariables.viewModel == variableId) {
                setViewModel((AnswerHomeViewModel) variable);
            }
            else if (BindingVariables.taskData == variableId) {
                setTaskData((Retryable) variable);
            }
            else if (BindingVariables.listener == variableId) {
                setListener((GameTaskDialog.TabSwitchListener) variable);
            }
            else if (BindingVariables.type == variableId) {
                setType((java.lang.Integer) variable);
            }
            else if (BindingVariables.pageState == variableId) {
                setPageState((ApiResponse) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }

        /**
         * Only stores the view model; unlike the other setters, it marks no bit and requests no
         * rebind.
         */
        @Override
        public void setViewModel(@Nullable AnswerHomeViewModel ViewModel) {
            this.viewModel = ViewModel;
        }
        /**
         * Bit 0x8 drives the tab colors and the container background in executeBindings.
         */
        @Override
        public void setType(@Nullable java.lang.Integer Type) {
            this.type = Type;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(BindingVariables.type);
            super.requestRebind();
        }
        /**
         * Bit 0x2 forwards the new data to the default page as its user data.
         */
        @Override
        public void setTaskData(@Nullable Retryable TaskData) {
            this.taskData = TaskData;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BindingVariables.taskData);
            super.requestRebind();
        }
        /**
         * Bit 0x4 appears in no mask in executeBindings; clicks read this.listener when they
         * happen.
         */
        @Override
        public void setListener(@Nullable GameTaskDialog.TabSwitchListener Listener) {
            this.listener = Listener;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(BindingVariables.listener);
            super.requestRebind();
        }
        /**
         * Bit 0x10 forwards the new state to the default page.
         */
        @Override
        public void setPageState(@Nullable ApiResponse PageState) {
            this.pageState = PageState;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(BindingVariables.pageState);
            super.requestRebind();
        }

    /**
     * With no observed local fields there is never a field change to report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock lets setters called during this pass queue
        // a fresh pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // taskData
        Retryable taskData = this.taskData;
        // type
        java.lang.Integer type = this.type;
        // tab container background, left picture for type == 1
        android.graphics.drawable.Drawable tabContainerBackground = null;
        // pageState
        ApiResponse pageState = this.pageState;
        // white for type == 1, otherwise color_896433
        int leftTabTextColor = 0;
        // white for type == 2, otherwise color_896433
        int rightTabTextColor = 0;

        if ((dirtyFlags & 0x28L) != 0) {
            // safeUnbox turns a null type into 0, which matches neither 1 nor 2. Example: type 1
            // gives a white left tab, a color_896433 right tab and the left-tab picture; type 2
            // gives the reverse colors and the right-tab picture; null or 3 leaves both tabs
            // color_896433 with the right-tab picture.
            int typeValue = safeUnbox(type);
            // type == 2
            boolean typeInt2 = typeValue == 2;
            // type == 1
            boolean typeInt1 = typeValue == 1;
            if (typeInt2) {
                dirtyFlags |= 0x200L;
            }
            else {
                dirtyFlags |= 0x100L;
            }
            if (typeInt1) {
                dirtyFlags |= 0x80L;
                dirtyFlags |= 0x800L;
            }
            else {
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x400L;
            }
            rightTabTextColor = getColorFromResource(rightTab, typeInt2 ? com.garrilix.answer.R.color.white : com.garrilix.answer.R.color.color_896433);
            leftTabTextColor = getColorFromResource(leftTab, typeInt1 ? com.garrilix.answer.R.color.white : com.garrilix.answer.R.color.color_896433);
            tabContainerBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(tabContainer.getContext(), typeInt1 ? com.garrilix.answer.R.drawable.pic_tab_left_game : com.garrilix.answer.R.drawable.pic_tab_right_game);
        }
        // Applies the values computed above under the same mask, so the background and both colors
        // always change together.
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tabContainer, tabContainerBackground);
            this.leftTab.setTextColor(leftTabTextColor);
            this.rightTab.setTextColor(rightTabTextColor);
        }
        // 0x30 is pageState's bit plus the full-rebind bit.
        if ((dirtyFlags & 0x30L) != 0) {
            included_default_page.setPageState(pageState);
        }
        // 0x22 is taskData's bit plus the full-rebind bit.
        if ((dirtyFlags & 0x22L) != 0) {
            included_default_page.setUserData(taskData);
        }
        // Tab click listeners are set only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            this.leftTab.setOnClickListener(mCallback6);
            this.rightTab.setOnClickListener(mCallback7);
        }
        // Runs the child's pending bindings after the new values have been handed to it, so the
        // default page reflects them in this same pass.
        executeBindingsOn(included_default_page);
    }
    // Listener Stub Implementation
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        boolean listenerJavaLangObjectNull = false;
        // Ids other than 1 and 2 do nothing, and a null listener makes either click a no-op.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // listener
                GameTaskDialog.TabSwitchListener listener = this.listener;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onFirstTabClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // listener
                GameTaskDialog.TabSwitchListener listener = this.listener;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onSecondTabClick();
                }
                break;
            }
        }
    }
}
