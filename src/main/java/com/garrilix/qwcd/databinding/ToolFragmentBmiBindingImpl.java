/*
 * Concrete binding for the BMI screen. It maps a fifteen-slot view array whose root includes the
 * title bar, enables the action text from viewModel.bmiVisible, and sends the text's clicks to the
 * handler's calculate method. Setters and LiveData callbacks OR bits into dirtyFlags under the
 * object lock. executeBindings takes and clears the mask, rebinds only the parts whose bits are
 * set, and then runs the title bar's own bindings. Local field 0 observes the title bar and local
 * field 1 observes bmiVisible.
 */
package com.garrilix.qwcd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.example.library_mvvm.R;
import com.garrilix.qwcd.BR;

import unnamed.PositionClickListener;

public class ToolFragmentBmiBindingImpl extends ToolFragmentBmiBinding implements PositionClickListener.OnPositionClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Fifteen slots match the count that the public constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // title_bar comes from library_mvvm's R and is included directly under the root. The view
        // ids are taken from com.garrilix.qwcd.R.
        sIncludes.setIncludes(0,
                new String[]{"title_bar"},
                new int[]{2},
                new int[]{R.layout.title_bar});
        // Slots 3 to 14 hold views that have ids only. actionText is in slot 1 and is found
        // through its binding tag, not through this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrilix.qwcd.R.id.textView8, 3);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.etHeight, 4);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.textView9, 5);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.etWeight, 6);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.shapeView2, 7);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.textView10, 8);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.appCompatImageView5, 9);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.appCompatImageView4, 10);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.linearLayoutCompat, 11);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.textView12, 12);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.textView11, 13);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.textView13, 14);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    // runtime
    private long dirtyFlags = -1;

    public ToolFragmentBmiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ToolFragmentBmiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to the parent's parameters in declared order, so slot 10 becomes
        // appCompatImageView4 and slot 1 becomes actionText. Only etHeight (4), etWeight (6),
        // titleBar (2) and actionText (1) are kept.
        super(bindingComponent, root, 2
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (com.hjq.shape.view.ShapeEditText) bindings[4]
                , (com.hjq.shape.view.ShapeEditText) bindings[6]
                , (com.example.library_mvvm.databinding.TitleBarBinding) bindings[2]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
                , (com.hjq.shape.view.ShapeView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]
        );
        // Registers the title bar binding as a child so it is rebound and invalidated together
        // with this one.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the all flag, and both masks tested in executeBindings include it, so the
            // next pass rebinds everything.
            dirtyFlags = 0x10L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending for this binding too.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than BR.viewModel and BR.handler.
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.qwcd.viewmodel.ToolBmiViewModel) variable);
        } else if (BR.handler == variableId) {
            setHandler((com.garrilix.qwcd.ui.fragment.ToolBmiFragment.BmiCalculator) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.qwcd.viewmodel.ToolBmiViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 is inside the 0x16 mask, so a new view model re-reads bmiVisible and resets the
            // enabled state of actionText.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable com.garrilix.qwcd.ui.fragment.ToolBmiFragment.BmiCalculator Handler) {
        this.handler = Handler;
        synchronized (this) {
            // 0x8 is not tested in executeBindings; the handler is only read when a click arrives.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the title bar observe its own LiveData.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarBinding) object, fieldId);
            case 1 :
                // Case 1 is bmiVisible, which executeBindings registers through
                // updateLiveDataRegistration(1, ...).
                return onChangeViewModelEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarBinding TitleBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        // A LiveData change arrives as BR._all and sets bit 0x2, so the next pass re-reads
        // bmiVisible.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a setter that runs during the pass
        // marks a new bit instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelEnabledGetValueViewModelEnabledJavaLangObjectNullSafeUnboxViewModelEnabledGetValueJavaLangBooleanFalse = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabled = null;
        java.lang.Boolean viewModelEnabledGetValue = null;
        com.garrilix.qwcd.viewmodel.ToolBmiViewModel viewModel = this.viewModel;

        // Example: after setViewModel the mask is 0x4, and 0x4 & 0x16 = 0x4, so bmiVisible is
        // read. After only setHandler the mask is 0x8, and this block is skipped.
        if ((dirtyFlags & 0x16L) != 0) {



                if (viewModel != null) {
                    // read viewModel.bmiVisible
                    viewModelEnabled = viewModel.getBmiVisible();
                }
                // Registering null when there is no view model drops the observer on the previous
                // LiveData.
                updateLiveDataRegistration(1, viewModelEnabled);


                if (viewModelEnabled != null) {
                    // read viewModel.bmiVisible.getValue()
                    viewModelEnabledGetValue = viewModelEnabled.getValue();
                }


                // read safeUnbox(viewModel.bmiVisible.getValue())
                viewModelEnabledGetValueViewModelEnabledJavaLangObjectNullSafeUnboxViewModelEnabledGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabledGetValue);
            if((dirtyFlags & 0x16L) != 0) {
                if(viewModelEnabledGetValueViewModelEnabledJavaLangObjectNullSafeUnboxViewModelEnabledGetValueJavaLangBooleanFalse) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // safeUnbox turns a null Boolean into false, so actionText is disabled while there is
            // no view model, no LiveData or no value yet.
            this.actionText.setEnabled(viewModelEnabledGetValueViewModelEnabledJavaLangObjectNullSafeUnboxViewModelEnabledGetValueJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The click listener only has to be set once, on the all flag.
            this.actionText.setOnClickListener(mCallback1);
        }
        // The title bar is bound after this binding's own views, in the same pass.
        executeBindingsOn(titleBar);
    }
    // callback impls
    @Override
    public final void onPositionClick(int position, android.view.View viewClicked) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.garrilix.qwcd.ui.fragment.ToolBmiFragment.BmiCalculator handler = this.handler;


        // The position and the clicked view are ignored; with no handler the click does nothing.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



            handler.calculate();
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): viewModel.bmiVisible
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): handler
        flag 4 (0x10L): all
        flag 5 (0x20L): safeUnbox(viewModel.bmiVisible.getValue()) is false
        flag 6 (0x40L): safeUnbox(viewModel.bmiVisible.getValue()) is true
    flag mapping end*/
}
