/*
 * Keeps the tool main layout in step with its view model: a TextView shows the title LiveData, and
 * an image is shown or hidden by the loading-visible LiveData. setViewModel sets bit 0x4 and
 * requests a rebind. executeBindings then fetches both LiveData objects, registers them as local
 * fields 0 and 1, and writes the views. When either LiveData changes later, onFieldChange sets its
 * bit so that the next pass refreshes only the view that depends on it. All dirty-flag access
 * synchronizes on this.
 */
package com.garrilix.qwcd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.garrilix.qwcd.BR;
import com.garrilix.qwcd.R;
import com.garrilix.qwcd.viewmodel.ToolMainViewModel;

/**
 * 工具主页面
 */
public class ToolFragmentMainBindingImpl extends ToolFragmentMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        INCLUDES = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 9 follow the root (0), the image (1) and the title (2), which expressions
        // bind.
        sViewsWithIds.put(R.id.flTranslucent, 3);
        sViewsWithIds.put(R.id.appCompatImageView, 4);
        sViewsWithIds.put(R.id.appCompatImageView3, 5);
        sViewsWithIds.put(R.id.appCompatImageView2, 6);
        sViewsWithIds.put(R.id.circleProgress, 7);
        sViewsWithIds.put(R.id.shapeView, 8);
        sViewsWithIds.put(R.id.rvMain, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // runtime
    @Override
    public void setClickProxy(@Nullable com.garrilix.qwcd.ui.fragment.ToolMainFragment.ProxyClick ClickProxy) {
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.qwcd.viewmodel.ToolMainViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both masks, 0x15 and 0x16, so a new view model refreshes both the
            // image and the title.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view model and the variable under BR.fragment are accepted; any other id
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.qwcd.viewmodel.ToolMainViewModel) variable);
        }
        else if (BR.fragment == variableId) {
            setClickProxy((com.garrilix.qwcd.ui.fragment.ToolMainFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 also lies in both masks, 0x15 and 0x16, so a full invalidate rebinds
                // both views.
                mDirtyFlags = 0x10L;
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
        // localFieldId matches the index passed to updateLiveDataRegistration: 0 for the loading
        // LiveData and 1 for the title.
        switch (localFieldId) {
            case 0 :
                return onChangeIsEmpty((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsEmpty(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsEmpty, int fieldId) {
        // A LiveData update is reported with BR._all, so that is the only field id that marks the
        // view dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so the whole pass works on the same view model even if
        // setViewModel runs at the same time.
        ToolMainViewModel model = viewModel;
        int isEmptyVisibility = 0;
        String titleValue = null;

        // 0x17 is the union of bits 0x1, 0x2, 0x4 and 0x10. If none of them is set, there is
        // nothing to recompute.
        if ((dirtyFlags & 0x17L) != 0) {
            // For example, a change to the title alone leaves dirtyFlags at 0x2. Here 0x2 & 0x15
            // is 0, so visibility is skipped, while 0x2 & 0x16 is nonzero, so the title is read
            // again.
            long isEmptyFlags = dirtyFlags & 0x15L;
            if (isEmptyFlags != 0) {
                LiveData<Boolean> isEmpty = null;
                if (model != null) {
                    isEmpty = model.getLoadingVisible();
                }
                // Registering, even with null, replaces the observer previously held in slot 0, so
                // a view model that has been swapped out stops driving this image.
                updateLiveDataRegistration(0, isEmpty);
                // safeUnbox turns a null value, or a missing LiveData, into false, which leaves
                // isEmptyVisibility at GONE.
                boolean isEmptyValue = ViewDataBinding.safeUnbox(isEmpty != null ? isEmpty.getValue() : null);
                if (isEmptyFlags != 0) {
                    dirtyFlags |= isEmptyValue ? 0x40L : 0x20L;
                }
                // the image is only shown while the value is true
                if (!isEmptyValue) {
                    isEmptyVisibility = View.GONE;
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                LiveData<String> title = null;
                if (model != null) {
                    title = model.getTitle();
                }
                // Slot 1 is re-registered in the same way, so the title follows only the current
                // view model's LiveData.
                updateLiveDataRegistration(1, title);
                if (title != null) {
                    // A null LiveData or a null value leaves titleValue null.
                    titleValue = title.getValue();
                }
            }
        }
        // Each view is written only when its own bits are dirty, so a change to the title alone
        // never touches the image's visibility.
        if ((dirtyFlags & 0x15L) != 0) {
            this.mboundView1.setVisibility(isEmptyVisibility);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, titleValue);
        }
    }

    public ToolFragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are ten slots: the root, the image and the title, plus the seven ids mapped in the
        // static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, sViewsWithIds));
    }
    private ToolFragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 2 observable local fields, one for each LiveData registered in executeBindings.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.garrilix.mvvm.widget.CircleProgressView) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.hjq.shape.view.ShapeView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // This runs after every view is assigned, because the rebind it schedules writes to
        // mboundView1 and mboundView2.
        invalidateAll();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isEmpty
        flag 1 (0x2L): title
        flag 2 (0x4L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
