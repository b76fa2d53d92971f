/*
 * Binds the activity_web layout. The constructor maps seven views into an array, stores them,
 * registers the two included bindings as contained, and ends with invalidateAll so the first pass
 * writes everything. The errorMsg and userInfo setters store the value, set a bit in mDirtyFlags
 * under the object lock and request a rebind. executeBindings later takes and clears those bits
 * and uses them to choose which default-page setters to call, and it executes both included
 * bindings at the end of every pass.
 */
package com.garrilix.answer.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.answer.BindingVariables;
import com.garrilix.common.databinding.LayoutBaseTitlebarBinding;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;

import unnamed.SingleClickBinding;

public class ActivityWebBindingImpl extends ActivityWebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the include under slot 0, the constraint root, lands in slot 3 (title bar),
        // and the include under slot 1, the relative container, lands in slot 2 (default page).
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_base_titlebar"},
            new int[] {3},
            new int[] {com.garrilix.common.R.layout.layout_base_titlebar});
        sIncludes.setIncludes(1, 
            new String[] {"layout_default_page"},
            new int[] {2},
            new int[] {com.garrilix.common.R.layout.layout_default_page});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.answer.R.id.flTranslucent, 4);
        sViewsWithIds.put(com.garrilix.answer.R.id.pb_load, 5);
        sViewsWithIds.put(com.garrilix.answer.R.id.jl_web_view, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;

    public ActivityWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills the seven-slot array, which the private constructor
        // then reads by index; views found by id go to slots 4 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable fields, matching the two ids handled in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[4]
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[2]
            , (com.garrilix.common.databinding.LayoutBaseTitlebarBinding) bindings[3]
            , (com.garrilix.common.webview.JLWebView) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            );
        setContainedBinding(this.layoutDefaultPage);
        setContainedBinding(this.layoutBaseTitlebar);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on the two mapped views once they are held in fields; setRootTag then
        // ties this binding to the root view.
        this.constraintRoot.setTag(null);
        this.relativeRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, replacing the all-ones start value; 0x10 alone matches both
            // masks in executeBindings (0x10 & 0x14 and 0x10 & 0x18 are nonzero), so the next pass
            // reapplies errorMsg and userInfo.
            mDirtyFlags = 0x10L;
        }
        layoutDefaultPage.invalidateAll();
        layoutBaseTitlebar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutDefaultPage.hasPendingBindings()) {
            return true;
        }
        if (layoutBaseTitlebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown variable id changes nothing and returns false.
        boolean variableSet = true;
        if (BindingVariables.errorMsg == variableId) {
            setErrorMsg((String) variable);
        }
        else if (BindingVariables.userInfo == variableId) {
            setUserInfo((com.garrilix.common.network.Retryable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setErrorMsg(@Nullable String ErrorMsg) {
        this.errorMsg = ErrorMsg;
        // Bit 0x4 matches only the 0x14 mask, so a new message refreshes the default page's
        // visibility and text but skips setUserData.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.errorMsg);
        super.requestRebind();
    }
    @Override
    public void setUserInfo(@Nullable com.garrilix.common.network.Retryable UserInfo) {
        this.userInfo = UserInfo;
        synchronized(this) {
            // Bit 0x8 matches only the 0x18 mask, so only setUserData runs on the next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.userInfo);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutDefaultPage.setLifecycleOwner(lifecycleOwner);
        layoutBaseTitlebar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title bar binding and 1 the default page binding; any other id
        // returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onLayoutBaseTitlebarChanged((com.garrilix.common.databinding.LayoutBaseTitlebarBinding) object, fieldId);
            case 1 :
                return onLayoutDefaultPageChanged((com.garrilix.common.databinding.LayoutDefaultPageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onLayoutBaseTitlebarChanged(LayoutBaseTitlebarBinding LayoutBaseTitlebar, int fieldId) {
        // Only an all-properties change is recorded; bit 0x1 matches neither mask, so it just
        // keeps hasPendingBindings true until the next pass.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLayoutDefaultPageChanged(LayoutDefaultPageBinding LayoutDefaultPage, int fieldId) {
        // Same rule for the default page, with bit 0x2, which also matches neither mask.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a setter called during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String errorMsg = this.errorMsg;
        boolean layoutDefaultPageRootVisibleGone1 = false;
        com.garrilix.common.network.Retryable userInfo = this.userInfo;

        if ((dirtyFlags & 0x14L) != 0) {

                // read TextUtils.equals(errorMsg, "net::ERR_INTERNET_DISCONNECTED")
                layoutDefaultPageRootVisibleGone1 = TextUtils.equals(errorMsg, "net::ERR_INTERNET_DISCONNECTED");
        }
        if ((dirtyFlags & 0x14L) != 0) {

            SingleClickBinding.setVisibleGone(this.layoutDefaultPage.getRoot(), layoutDefaultPageRootVisibleGone1);
            this.layoutDefaultPage.setErrorMsg(errorMsg);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.layoutDefaultPage.setUserData(userInfo);
        }
        // The included bindings run on every pass, whatever bits were set, so their own pending
        // changes are applied here.
        androidx.databinding.ViewDataBinding.executeBindingsOn(layoutDefaultPage);
        androidx.databinding.ViewDataBinding.executeBindingsOn(layoutBaseTitlebar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutBaseTitlebar
        flag 1 (0x2L): layoutDefaultPage
        flag 2 (0x4L): errorMsg
        flag 3 (0x8L): userInfo
        flag 4 (0x10L): null
    flag mapping end*/
}
