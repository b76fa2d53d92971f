/*
 * Binds a user screen layout to a ToolUserViewModel: three LiveData strings from the view model
 * fill three text views. The view-model setter and the LiveData callbacks do not touch views. They
 * only set bits in mDirtyFlags and ask for a rebind. executeBindings then reads and clears those
 * bits under the lock, re-reads only the affected LiveData, re-registers observers on them and
 * writes the text. The constructor must end with invalidateAll so that the first pass refreshes
 * every view.
 */
package com.garrilix.qwcd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qwcd.BR;
import com.garrilix.qwcd.R;
import com.garrilix.qwcd.ui.fragment.ToolUserFragment;

public class ToolFragmentUserBindingImpl extends ToolFragmentUserBinding {

    /**
     * No included layouts are mapped, so this stays null for mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 4 to 10 of the array mapBindings returns; the super constructor
        // call takes these views from the same slots, so an index changed here must change there
        // as well.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView4, 4);
        sViewsWithIds.put(R.id.flTranslucent, 5);
        sViewsWithIds.put(R.id.shapeFrameLayout, 6);
        sViewsWithIds.put(R.id.ivHead, 7);
        sViewsWithIds.put(R.id.shapeConstraintLayout4, 8);
        sViewsWithIds.put(R.id.rvToolUser, 9);
        sViewsWithIds.put(R.id.appCompatImageView2, 10);
    }
    /**
     * The root and the text view showing getVersionText are kept here because the base class
     * exposes no field for them.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ToolFragmentUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 11 covers indices 0 to 10: slots 0 to 3 are the views the expressions
        // write to, slots 4 to 10 the id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ToolFragmentUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData fields observed, matching local field ids 0, 1 and 2
        // used with updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[5]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[8]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag that marked the view for binding, leaving the view's tag free.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.nameText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings writes every text view even
        // before a view model is set; with none, all three get null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 is part of every mask tested in executeBindings,
                // so other pending bits would add nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so a caller setting variables
        // generically can tell the value was not taken.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.qwcd.viewmodel.ToolUserViewModel) variable);
        }
        else if (BR.handler == variableId) {
            // The handler variable is routed to setClick, which keeps nothing.
            setClick((ToolUserFragment.Placeholder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.qwcd.viewmodel.ToolUserViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in all three masks used by executeBindings, so a new view model makes every
            // LiveData be fetched again, re-registered and written.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable ToolUserFragment.Placeholder Click) {
        // The click handler is not bound to any view in this layout.
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the slots given to updateLiveDataRegistration: 0 is
        // getVersionText, 1 getUserId, 2 getUserName.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // LiveData observers report each change as BR._all, so only that id marks the field dirty;
        // returning true makes the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContent(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelContent, int fieldId) {
        // Same rule as onChangeTitle, for the getUserId value (bit 0x2).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
        // Same rule, for the getUserName value (bit 0x4).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving while views are being
            // written sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGetValue = null;
        com.garrilix.qwcd.viewmodel.ToolUserViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelContentGetValue = null;
        java.lang.String viewModelSubtitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelContent = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle = null;

        // 0x2f is the union of the three masks below; if none match, no LiveData is read.
        if ((dirtyFlags & 0x2fL) != 0) {

            // 0x29 is 0x20 full rebind, 0x8 view model and 0x1 this LiveData; e.g. dirtyFlags 0x1
            // passes here but fails 0x2a and 0x2c, so only mboundView3 is rewritten.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        viewModelTitle = viewModel.getVersionText();
                    }
                    // Registering on each pass moves the observer to the LiveData of the current
                    // view model; passing null drops the old observer.
                    updateLiveDataRegistration(0, viewModelTitle);

                    if (viewModelTitle != null) {
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (viewModel != null) {
                        viewModelContent = viewModel.getUserId();
                    }
                    updateLiveDataRegistration(1, viewModelContent);

                    if (viewModelContent != null) {
                        viewModelContentGetValue = viewModelContent.getValue();
                    }
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (viewModel != null) {
                        viewModelSubtitle = viewModel.getUserName();
                    }
                    updateLiveDataRegistration(2, viewModelSubtitle);

                    if (viewModelSubtitle != null) {
                        viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // mboundView3 shows getVersionText's value; the masks here match the ones that fetched
            // each value, so no view is written with an unfetched null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // nameText shows getUserName's value and countText below shows getUserId's.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, viewModelContentGetValue);
        }
    }
    // Pending-change bits: 0x1-0x4 the LiveData fields, 0x8 the view model, 0x20 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
