/*
 * Binds the change-drink layout. The constructor maps five views from the inflated tree, keeps the
 * root scroll view and one image view, and calls invalidateAll so that the first executeBindings
 * pass attaches a click listener to that image. Only the fragment variable has an effect:
 * setVariable routes the fragment and the view model to their setters, and a tap on the image
 * calls goBack on whichever fragment is set at that moment. Pending work is recorded as bits in
 * mDirtyFlags, and every read or write of it synchronizes on this.
 */
package com.garrilix.qwcd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qwcd.BR;
import com.garrilix.qwcd.R;

public class ToolFragmentChangeDrinkBindingImpl extends ToolFragmentChangeDrinkBinding implements unnamed.PositionClickListener.OnPositionClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        INCLUDES = null;
        // Maps the ids of views that no expression binds to their slots in the bindings array.
        // Slots 0 and 1 hold the root and the bound image, so these ids start at 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTv, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.itemBgIv, 4);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    // runtime
    @Override
    public void setViewModel(@Nullable com.garrilix.qwcd.viewmodel.ToolChangeDrinkViewModel ViewModel) {
    }

    @Override
    public void setFragment(@Nullable com.garrilix.qwcd.ui.fragment.ToolChangeDrinkFragment Fragment) {
        this.fragment = Fragment;
        // This records bit 0x2, but executeBindings only checks 0x4. The click callback reads
        // fragment at tap time, so a new fragment takes effect without re-attaching the listener.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than viewModel or fragment, so a caller can tell that the
        // variable is not part of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.qwcd.viewmodel.ToolChangeDrinkViewModel) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.garrilix.qwcd.ui.fragment.ToolChangeDrinkFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are replaced by the one bit
                // that makes executeBindings attach the click listener again.
                mDirtyFlags = 0x4L;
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
        // The local field count is 0, so nothing is observed and there is never a change to
        // report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a bit set by another thread during
        // this pass is kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener holds this binding rather than the fragment, so it is attached only on
        // invalidateAll and never needs to be replaced when the fragment changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback14);
        }
    }

    public ToolFragmentChangeDrinkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: the root, the bound image, and the three ids mapped in the static
        // block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, sViewsWithIds));
    }
    private ToolFragmentChangeDrinkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 0 observable fields and passes slots 4, 3 and 2 to the base class as its public
        // view fields.
        super(bindingComponent, root, 0
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new unnamed.PositionClickListener(this, 1);
        // This call must come after mCallback14 is created, because the rebind it schedules
        // attaches that listener to mboundView1.
        invalidateAll();
    }

    // callback impls
    @Override
    public final void onPositionClick(int position, View view) {
        // localize variables for thread safety
        // fragment
        com.garrilix.qwcd.ui.fragment.ToolChangeDrinkFragment fragment = this.fragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;

        // fragment is read once into a local, so the null check and the call use the same
        // reference. With no fragment set, the tap does nothing.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {

            fragment.goBack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
