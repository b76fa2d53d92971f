/*
 * Concrete binding for the decide layout, with no expressions to evaluate. It maps three views,
 * keeps the root layout, and passes the progress bar and the web view to the base class.
 * executeBindings only clears the dirty flags. invalidateAll and hasPendingBindings track that
 * single flag, and setVariable reports every variable id as accepted.
 */
package com.garrilix.qwcd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qwcd.R;

public class ToolFragmentDecideBindingImpl extends ToolFragmentDecideBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        INCLUDES = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 follow the root, which takes slot 0.
        sViewsWithIds.put(R.id.pb_load, 1);
        sViewsWithIds.put(R.id.jlWebView, 2);
    }
    // views
    @NonNull
    private final com.garrilix.mvvm.widget.CustomLinearLayout mboundView0;
    // runtime
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the only flag bit. It is set here and cleared in executeBindings, and no
                // view update depends on it.
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered, because the constructor passes a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is the whole binding pass, so hasPendingBindings
            // returns false afterwards.
            mDirtyFlags = 0;
        }
    }

    public ToolFragmentDecideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: the root, the progress bar and the web view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, sViewsWithIds));
    }
    private ToolFragmentDecideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.garrilix.common.webview.JLWebView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            );
        this.mboundView0 = (com.garrilix.mvvm.widget.CustomLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The rebind it schedules only clears the flag that starts out as all ones.
        invalidateAll();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
