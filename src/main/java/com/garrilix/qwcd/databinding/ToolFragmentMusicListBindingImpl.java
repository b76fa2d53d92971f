/*
 * Implements the music list binding mostly by forwarding to the included component bar binding.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass through to
 * componentBarView in addition to handling this binding's own flag. The click proxy is only
 * stored, setViewModel leaves the binding unchanged, and no view in this layout is written from a
 * variable. Changes in the included binding arrive at onFieldChange as local field 0 and set bit
 * 0x1.
 */
package com.garrilix.qwcd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qwcd.BR;
import com.garrilix.qwcd.R;

/**
 * 音乐主页面
 */
public class ToolFragmentMusicListBindingImpl extends ToolFragmentMusicListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots in total. The include sits inside the root at index 0, and its
        // binding is stored in slot 1 using the component_bar_view layout.
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        INCLUDES.setIncludes(0, 
            new String[] {"component_bar_view"},
            new int[] {1},
            new int[] {com.garrilix.qwcd.R.layout.component_bar_view});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 follow the root and the include.
        sViewsWithIds.put(R.id.flTranslucent, 2);
        sViewsWithIds.put(R.id.imageView10, 3);
        sViewsWithIds.put(R.id.titleTv, 4);
        sViewsWithIds.put(R.id.musicListRv, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // runtime
    @Override
    public void setClickProxy(@Nullable com.garrilix.qwcd.ui.fragment.ToolMusicListFragment.ProxyClick ClickProxy) {
        // This only stores the value and requests no rebind, because executeBindings never reads
        // the proxy.
        this.clickProxy = ClickProxy;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.qwcd.viewmodel.ToolMainMusicViewModel ViewModel) {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.qwcd.viewmodel.ToolMainMusicViewModel) variable);
        }
        else if (BR.fragment == variableId) {
            setClickProxy((com.garrilix.qwcd.ui.fragment.ToolMusicListFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets this binding to its one flag, then invalidates the include as well so
                // that both rebind together.
                mDirtyFlags = 0x8L;
        }
        componentBarView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (componentBarView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed to the include so that it shares this binding's lifecycle owner.
        componentBarView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding, matching the field count of 1 passed to
                // the base constructor.
                return onChangeComponentBarView((com.garrilix.qwcd.databinding.ComponentBarViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeComponentBarView(com.garrilix.qwcd.databinding.ComponentBarViewBinding ComponentBarView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings as part of this pass, so it updates together with
        // its parent.
        ViewDataBinding.executeBindingsOn(componentBarView);
    }

    public ToolFragmentMusicListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, sViewsWithIds));
    }
    private ToolFragmentMusicListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one local field, which is used for the included binding.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.garrilix.qwcd.databinding.ComponentBarViewBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Makes this binding the container of the include, so rebind requests from the include go
        // through this binding.
        setContainedBinding(this.componentBarView);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the rebind it schedules finds both the include and the root in place.
        invalidateAll();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): componentBarView
        flag 3 (0x8L): null
    flag mapping end*/
}
