/*
 * Finds the ten top bar views by id and hands them to the typed parent in slot order. Nothing is
 * bound from data: setVariable rejects every id and executeBindings only clears the dirty mask.
 * invalidateAll and the constructor request a rebind that has no visible effect beyond making
 * hasPendingBindings false.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answer.BindingVariables;
import com.garrilix.answer.R;

/**
 * Binds R.layout.view_home_top_bar: its views are found by id.
 */
public class ViewHomeTopBarBindingImpl extends ViewHomeTopBarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root is slot 0, so the ten ids take slots 1 to 10, and mapBindings is told 11. A new
        // id must get the next slot, and the count must rise with it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_music, 1);
        sViewsWithIds.put(R.id.iv_red_bg, 2);
        sViewsWithIds.put(R.id.iv_switch_bg, 3);
        sViewsWithIds.put(R.id.iv_top_anchor, 4);
        sViewsWithIds.put(R.id.stv_rule, 5);
        sViewsWithIds.put(R.id.to_tx_iv, 6);
        sViewsWithIds.put(R.id.tv_lives, 7);
        sViewsWithIds.put(R.id.tv_next_live_time, 8);
        sViewsWithIds.put(R.id.tv_withdraw_limit, 9);
        sViewsWithIds.put(R.id.view_cg_time, 10);
    }
    /**
     * -1 keeps hasPendingBindings true until the first executeBindings; after that only
     * invalidateAll makes it non-zero again.
     */
    private long mDirtyFlags = -1L;

    public ViewHomeTopBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ViewHomeTopBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.hjq.shape.view.ShapeTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the mask to 0x1 and requests a rebind, although there is nothing to write to the
        // views.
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
        // Always false: the layout has no variables, so any id, including ones other layouts
        // accept, is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the mask is the whole bind; the views keep whatever the screen set on them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
