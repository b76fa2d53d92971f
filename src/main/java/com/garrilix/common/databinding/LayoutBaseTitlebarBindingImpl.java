/*
 * Concrete binding for the title bar layout, which has no variables. The constructor maps the
 * root's views into an array by id, hands the Toolbar and TextView to the parent, tags the root
 * and marks everything dirty. mDirtyFlags records pending work under a lock on this.
 * executeBindings only clears the flags, since there is nothing to bind.
 */
package com.garrilix.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answer.BindingVariables;
import com.garrilix.common.R;

/**
 * Binds R.layout.layout_base_titlebar: its views are found by id.
 */
public class LayoutBaseTitlebarBindingImpl extends LayoutBaseTitlebarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so the two
        // views take slots 1 and 2, and mapBindings is asked for 3 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tb_title_bar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }
    /**
     * Starts at -1, with all bits set, so hasPendingBindings is already true before the
     * constructor's invalidateAll sets the value to 1.
     */
    private long mDirtyFlags = -1L;

    public LayoutBaseTitlebarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutBaseTitlebarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; none are declared, which is why
        // onFieldChange never has work to do.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single dirty bit under the lock so that a concurrent executeBindings cannot
            // clear it halfway.
            mDirtyFlags = 0x1L;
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
        // Returns false for every id because the layout declares no variables, so nothing is ever
        // accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only work, since the views carry no bound expressions.
            mDirtyFlags = 0;
        }
    }
}
