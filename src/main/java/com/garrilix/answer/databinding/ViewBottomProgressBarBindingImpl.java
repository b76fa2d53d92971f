/*
 * Finds the four views of the bottom progress layout by id and binds nothing else. There are no
 * variables and no observed fields, so the dirty mask only records whether executeBindings has run
 * since the last invalidate.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answer.BindingVariables;
import com.garrilix.answer.R;

/**
 * Binds R.layout.view_bottom_progress_bar: its views are found by id.
 */
public class ViewBottomProgressBarBindingImpl extends ViewBottomProgressBarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The root takes slot 0, so the four ids take slots 1 to 4, and mapBindings is asked for
        // 5.
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.tv_remain, 2);
        sViewsWithIds.put(R.id.tv_cg_num, 3);
        sViewsWithIds.put(R.id.tv_passed, 4);
    }
    /**
     * Starts as -1 so the binding reads as pending until executeBindings runs; no bit in it drives
     * any view update.
     */
    private long mDirtyFlags = -1L;

    public ViewBottomProgressBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewBottomProgressBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the mask to 0x1 and requests a rebind, whose only effect is to clear the mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Always false, because this layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only zeroes the mask, so hasPendingBindings turns false; view contents stay as callers
        // set them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
