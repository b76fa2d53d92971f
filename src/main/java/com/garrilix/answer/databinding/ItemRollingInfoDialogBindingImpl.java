/*
 * Binds the dialog version of the rolling item layout. It finds iv_avatar and tv_content by id,
 * then shows the item's content as text and passes its pic to
 * unnamed.ImageBindingAdapters.loadImage. A long mask records pending work: invalidateAll sets 0x1
 * and setItem ORs in 0x2, each followed by a rebind request. executeBindings takes and clears the
 * mask under the lock and rebinds when either bit is set.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answer.BindingVariables;
import com.garrilix.answer.R;

/**
 * Binds R.layout.item_rolling_info_dialog: its views are found by id; the item's line and avatar are shown.
 */
public class ItemRollingInfoDialogBindingImpl extends ItemRollingInfoDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The root fills slot 0, so the two ids take slots 1 and 2 and mapBindings is told there
        // are 3.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
    }
    /**
     * Every bit is set until the first bind runs, which keeps hasPendingBindings true from
     * construction onward.
     */
    private long mDirtyFlags = -1L;

    public ItemRollingInfoDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemRollingInfoDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings writes both views even if setItem is never called;
        // they then get null.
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
        if (BindingVariables.item == variableId) {
            setItem((com.garrilix.common.bean.qcjb.AnswerRollingBean.BroadcastItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable com.garrilix.common.bean.qcjb.AnswerRollingBean.BroadcastItem item) {
        this.mItem = item;
        synchronized(this) {
            // With invalidate pending the mask goes from 0x1 to 0x3; either bit alone passes the
            // 0x3 test in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the mask in one locked step means a concurrent setItem is never
        // lost; its bit waits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.common.bean.qcjb.AnswerRollingBean.BroadcastItem item = mItem;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item passes null for both the text and the image instead of leaving the old
            // values.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, item == null ? null : item.getContent());
            unnamed.ImageBindingAdapters.loadImage(this.ivAvatar, item == null ? null : item.getPic());
        }
    }
}
