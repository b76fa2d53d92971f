/*
 * Binds the birthday-password screen. It maps the views, adopts the included component bar as a
 * child binding, and shows the view model's password text LiveData in titleText. Setters and
 * field-change callbacks OR bits into a long dirty mask. executeBindings takes and clears that
 * mask under the lock and updates only what those bits affect. Two PositionClickListener instances
 * route clicks on the ShapeFrameLayout (id 1) and the ShapeTextView (id 2) to onPositionClick,
 * which calls selectBirthday or confirmBirthday on the current ProxyClick. Invalidation, pending
 * checks, lifecycle owner and bind passes are forwarded to the component bar.
 */
package com.garrilix.qwcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.qwcd.BR;

import unnamed.PositionClickListener;

public class ToolFragmentBirthdayPasswordBindingImpl extends ToolFragmentBirthdayPasswordBinding implements PositionClickListener.OnPositionClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has 10 slots. The component_bar_view include goes into slot 4 under the root
        // in slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"component_bar_view"},
            new int[] {4},
            new int[] {com.garrilix.qwcd.R.layout.component_bar_view});
        // Slots 5 to 9 are found by id only: flTranslucent, shapeView1, textView1, textView3
        // (stored as descText) and contentTv (stored as contentText).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.qwcd.R.id.flTranslucent, 5);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.shapeView1, 6);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.textView1, 7);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.textView3, 8);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.contentTv, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ToolFragmentBirthdayPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ToolFragmentBirthdayPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 local fields: field 0 is the component bar binding and field 1 is the password
        // text LiveData, as handled in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[5]
            , (com.garrilix.qwcd.databinding.ComponentBarViewBinding) bindings[4]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[1]
            , (com.hjq.shape.view.ShapeView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        this.shapeFrameLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 3 is kept only here, as the target of the confirm click listener.
        this.mboundView3 = (com.hjq.shape.view.ShapeTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.titleText.setTag(null);
        // Registers the component bar as a child, so its changes arrive as local field 0.
        setContainedBinding(this.componentBarView);
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 2);
        // Id 1 is later attached to shapeFrameLayout and leads to selectBirthday.
        mCallback1 = new PositionClickListener(this, 1);
        // Runs after the listeners are built, so the first pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 replaces any pending bits with the full setup pass.
                mDirtyFlags = 0x10L;
        }
        // Invalidates the child as well, so both rebind together.
        componentBarView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child may still need a pass even when this binding's own mask is zero.
        if (componentBarView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.garrilix.qwcd.BR.viewModel == variableId) {
            setViewModel((com.garrilix.qwcd.viewmodel.ToolBirthdayPasswordViewModel) variable);
        }
        else if (com.garrilix.qwcd.BR.proxyClick == variableId) {
            setProxyClick((com.garrilix.qwcd.ui.fragment.ToolBirthdayPasswordFragment.ProxyClick) variable);
        }
        else {
            // Unknown ids return false so the caller knows this layout does not use them.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.qwcd.viewmodel.ToolBirthdayPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies inside the 0x16 mask, so the next pass re-reads getPasswordText from
            // the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.garrilix.qwcd.BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.qwcd.ui.fragment.ToolBirthdayPasswordFragment.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // Bit 0x8 is not tested in executeBindings. onPositionClick reads mProxyClick directly
            // when a click happens.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.garrilix.qwcd.BR.proxyClick);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so LiveData inside the component bar is observed with it.
        componentBarView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeComponentBarView((com.garrilix.qwcd.databinding.ComponentBarViewBinding) object, fieldId);
            case 1 :
                return onChangeTitleData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeComponentBarView(com.garrilix.qwcd.databinding.ComponentBarViewBinding ComponentBarView, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. Returning true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleData(androidx.lifecycle.MutableLiveData<java.lang.String> TitleData, int fieldId) {
        // Runs when the observed password LiveData changes. Bit 0x2 is in the 0x16 mask, so
        // titleText refreshes.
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
            // Taking and clearing the mask under the lock keeps bits set during the pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> titleData = null;
        java.lang.String titleDataGetValue = null;
        com.garrilix.qwcd.viewmodel.ToolBirthdayPasswordViewModel viewModel = mViewModel;

        // 0x16 is 0x10 | 0x4 | 0x2. With flags 0x2 from a LiveData change, 0x2 & 0x16 = 0x2, so
        // the text is re-read. With flags 0x8 only, the result is 0, so the block is skipped.
        if ((dirtyFlags & 0x16L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getPasswordText()
                    titleData = viewModel.getPasswordText();
                }
                // Called even with null, so replacing or clearing the model stops observing the
                // old LiveData in slot 1.
                updateLiveDataRegistration(1, titleData);


                if (titleData != null) {
                    // read viewModel.getPasswordText().getValue()
                    titleDataGetValue = titleData.getValue();
                }
        }
        // The listeners are final, so they are attached only on the setup pass.
        if ((dirtyFlags & 0x10L) != 0) {

            this.shapeFrameLayout.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // A null model or LiveData leaves titleDataGetValue null, and that null is what
            // setText receives.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleDataGetValue);
        }
        // Runs the component bar's pending bindings in the same pass.
        executeBindingsOn(componentBarView);
    }
    // callback impls
    @Override
    public final void onPositionClick(int viewId, View view) {
        // localize variables for thread safety
        // proxyClick
        com.garrilix.qwcd.ui.fragment.ToolBirthdayPasswordFragment.ProxyClick proxyClick = mProxyClick;
        // proxyClick != null
        boolean proxyClickJavaLangObjectNull = false;



        proxyClickJavaLangObjectNull = (proxyClick) != (null);
        // With no handler set, the click is dropped.
        if (proxyClickJavaLangObjectNull) {




            // viewId is the number given to PositionClickListener in the constructor. Any other
            // value does nothing.
            switch(viewId) {
                case 2: {
                    proxyClick.confirmBirthday();
                    break;
                }
                case 1: {
                    proxyClick.selectBirthday();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): componentBarView
        flag 1 (0x2L): titleData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): proxyClick
        flag 4 (0x10L): null
    flag mapping end*/
}
