/*
 * Concrete binding for the setup dialog. The constructor maps tagged views into a five-slot array
 * by id, hands slots 1 to 4 to the parent, builds three numbered click listeners and calls
 * invalidateAll to queue the first pass. Setters store a variable, set bit 0x2 and request a
 * rebind. executeBindings takes and clears the flags under the lock, refreshes the music icon when
 * any bit is set, and attaches listeners only when bit 0x1 (a full rebind) is set. Taps come back
 * through onPositionClick, which turns the listener number into a handler call.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answer.BindingVariables;
import com.garrilix.answer.R;

import unnamed.PositionClickListener;

/**
 * Binds R.layout.dialog_setup: its views are found by id; taps on them go to the click handler.
 */
public class DialogSetupBindingImpl extends DialogSetupBinding implements PositionClickListener.OnPositionClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Keys are view ids and values are slot indexes in the array mapBindings fills; slot 0 is
        // the root, so the array size passed below is 5.
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.iv_music, 2);
        sViewsWithIds.put(R.id.ll_music, 3);
        sViewsWithIds.put(R.id.tv_rules, 4);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;

    public DialogSetupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogSetupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The numbers 1 to 3 come back as sourceId in onPositionClick, so they must stay in step
        // with its switch cases.
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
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
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was not applied.
        if (BindingVariables.click == variableId) {
            setClick((com.garrilix.answer.mvvm.ui.dialog.SetupDialog.SetupClickHandler) variable);
            return true;
        }
        if (BindingVariables.musicOpen == variableId) {
            setMusicOpen((java.lang.Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClick(@Nullable com.garrilix.answer.mvvm.ui.dialog.SetupDialog.SetupClickHandler click) {
        this.mClick = click;
        synchronized(this) {
            // setMusicOpen sets the same bit, so either change triggers the icon update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.click);
        super.requestRebind();
    }

    @Override
    public void setMusicOpen(@Nullable java.lang.Boolean musicOpen) {
        this.mMusicOpen = musicOpen;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.musicOpen);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only Boolean.TRUE selects the open icon; null (the value until setMusicOpen runs)
            // and FALSE both select the closed one.
            this.ivMusic.setImageResource(Boolean.TRUE.equals(mMusicOpen) ? R.mipmap.icon_open_vioce : R.mipmap.icon_close_vioce);
        }
        // Listeners are attached once, on a full rebind; they read mClick at tap time, so a new
        // handler needs no reattachment.
        if ((dirtyFlags & 0x1L) != 0) {
            this.ivClose.setOnClickListener(mCallback1);
            this.llMusic.setOnClickListener(mCallback2);
            this.tvRules.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void onPositionClick(int sourceId, View callbackArg_0) {
        // Read once into a local so the null check and the call use the same handler, even if
        // setClick runs between them; an unmatched sourceId does nothing.
        com.garrilix.answer.mvvm.ui.dialog.SetupDialog.SetupClickHandler handler = mClick;
        if (handler == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                handler.onCloseClick();
                break;
            case 2:
                handler.onMusicClick();
                break;
            case 3:
                handler.onRulesClick();
                break;
        }
    }
}
