/*
 * Concrete binding for the birthday-secret screen. It maps the inflated view tree into a ten-slot
 * array, wires the included bar binding, and pushes view-model state into views on each binding
 * pass. Setters and LiveData change callbacks only OR bits into dirtyFlags under the object lock.
 * executeBindings then takes and clears that mask, updates only the views whose bits are set, and
 * finally runs the included bar's bindings. The message text follows viewModel.passwordText, and a
 * click on the shape text view calls the handler's finishActivity.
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

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.qwcd.BR;
import com.garrilix.qwcd.R;

import unnamed.PositionClickListener;

public class ToolFragmentBirthdaySecretBindingImpl extends ToolFragmentBirthdaySecretBinding implements PositionClickListener.OnPositionClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots match the count given to mapBindings. Slot 1, the inner constraint layout,
        // includes component_bar_view, and that binding lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1,
                new String[]{"component_bar_view"},
                new int[]{4},
                new int[]{R.layout.component_bar_view});
        // Views that have ids but no expressions get slots 5 to 9, so the constructor can pick
        // them out by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 5);
        sViewsWithIds.put(R.id.layout1, 6);
        sViewsWithIds.put(R.id.textView2, 7);
        sViewsWithIds.put(R.id.shapeView1, 8);
        sViewsWithIds.put(R.id.contentRv, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    @NonNull
    private final ShapeTextView mboundView3;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    // runtime
    private long dirtyFlags = -1;

    public ToolFragmentBirthdaySecretBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ToolFragmentBirthdaySecretBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: 0 is componentBar and 1 is viewModel.passwordText,
        // matching the cases in onFieldChange. Slot 2 goes into the parent's subtitleText
        // parameter and so becomes messageText; slot 7 becomes subtitleText.
        super(bindingComponent, root, 2
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (android.widget.FrameLayout) bindings[5]
                , (com.garrilix.qwcd.databinding.ComponentBarViewBinding) bindings[4]
                , (com.hjq.shape.layout.ShapeLinearLayout) bindings[6]
                , (com.hjq.shape.view.ShapeView) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[7]
        );
        // Registers the included binding as a child so it shares this binding's rebinding and
        // lifecycle.
        setContainedBinding(this.componentBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.hjq.shape.view.ShapeTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.messageText.setTag(null);
        // Stores this binding on the root view so that a later bind() on the same root can find
        // it.
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask rather than ORing into it. 0x10 alone is enough, because both
            // tests in executeBindings (0x16 and 0x10) include it.
            dirtyFlags = 0x10L;
        }
        componentBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included bar also counts, so anyone waiting on this binding waits
        // for the bar too.
        if (componentBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.qwcd.viewmodel.ToolBirthdayPasswordViewModel) variable);
        } else if (BR.handler == variableId) {
            setHandler((com.garrilix.qwcd.ui.fragment.ToolBirthdaySecretFragment.ProxyClick) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.qwcd.viewmodel.ToolBirthdayPasswordViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 is inside the 0x16 mask, so a new view model makes the next pass re-read
            // passwordText and rebind messageText.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable com.garrilix.qwcd.ui.fragment.ToolBirthdaySecretFragment.ProxyClick Handler) {
        this.handler = Handler;
        synchronized (this) {
            // 0x8 is not in any mask that executeBindings tests. The handler is read at click
            // time, so no view needs updating.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the included bar observe its own LiveData as well.
        componentBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeComponentBar((com.garrilix.qwcd.databinding.ComponentBarViewBinding) object, fieldId);
            case 1 :
                return onChangeViewModelPasswordText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeComponentBar(com.garrilix.qwcd.databinding.ComponentBarViewBinding ComponentBar, int fieldId) {
        // Only a whole-object change (BR._all) marks the bar dirty; any other field id returns
        // false and requests nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPasswordText, int fieldId) {
        // LiveData changes arrive as BR._all, which sets bit 0x2 so the next pass reads the new
        // value.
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
        // sets a fresh bit instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelPasswordTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPasswordText = null;
        com.garrilix.qwcd.viewmodel.ToolBirthdayPasswordViewModel viewModel = this.viewModel;

        // 0x16 is 0x10 | 0x4 | 0x2, so this block runs after invalidateAll, a new view model, or a
        // passwordText change. For example, a setHandler call alone leaves 0x8, and 0x8 & 0x16 is
        // 0, so the block is skipped.
        if ((dirtyFlags & 0x16L) != 0) {



                if (viewModel != null) {
                    // read viewModel.passwordText
                    viewModelPasswordText = viewModel.getPasswordText();
                }
                // Called even when viewModelPasswordText is null, so that the observer on a
                // previous view model's LiveData is dropped.
                updateLiveDataRegistration(1, viewModelPasswordText);


                if (viewModelPasswordText != null) {
                    // read viewModel.passwordText.getValue()
                    viewModelPasswordTextGetValue = viewModelPasswordText.getValue();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener only has to be set once, so only the all flag triggers this step.
            this.mboundView3.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // The value stays null when there is no view model, no LiveData or no value yet, and
            // it is passed to the adapter unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelPasswordTextGetValue);
        }
        // Runs after this binding's own views, so the included bar's pending changes are applied
        // in the same pass.
        executeBindingsOn(componentBar);
    }
    // callback impls
    @Override
    public final void onPositionClick(int position, android.view.View viewClicked) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.garrilix.qwcd.ui.fragment.ToolBirthdaySecretFragment.ProxyClick handler = this.handler;


        // A click that comes before setHandler, or after the handler has been set to null, is
        // ignored.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



            handler.finishActivity();
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): componentBar
        flag 1 (0x2L): viewModel.passwordText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): handler
        flag 4 (0x10L): all
    flag mapping end*/
}
