/*
 * Binds the about-us layout. It maps the views, adopts the included title bar as a child binding,
 * and shows the view model's appVersion LiveData in titleText. Setters and field-change callbacks
 * set bits in a long dirty mask. executeBindings takes and clears that mask under the lock, then
 * updates only the views those bits affect. Clicks on the three option rows go through
 * PositionClickListener instances tagged 1 to 3 back into onPositionClick, which calls the current
 * ProxyClick. Invalidation, pending-binding checks, lifecycle owner and bind passes are all
 * forwarded to the title bar child.
 */
package com.garrilix.qwcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.qwcd.BR;

import unnamed.PositionClickListener;

public class ToolAboutUsFragmentBindingImpl extends ToolAboutUsFragmentBinding implements PositionClickListener.OnPositionClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has 9 slots. The tool_title_bar include from the library module goes into slot
        // 5 under the root in slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"tool_title_bar"},
            new int[] {5},
            new int[] {com.example.library_mvvm.R.layout.tool_title_bar});
        // Views 6 to 8 are found by id only and get no bound values. Slots 1 to 4 are the rows and
        // the title set up in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.qwcd.R.id.appCompatImageView4, 6);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.view3, 7);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.view2, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ToolAboutUsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ToolAboutUsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 local fields: field 0 is the title bar binding and field 1 is the appVersion
        // LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.example.library_mvvm.databinding.ToolTitleBarBinding) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            );
        this.layoutOption1.setTag(null);
        this.layoutOption3.setTag(null);
        this.layoutOption2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        // Registers the title bar as a child, so its changes reach onFieldChange as local field 0.
        setContainedBinding(this.toolTitleBar);
        setRootTag(root);
        // listeners
        mCallback3 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        // Runs after the listeners exist, so the first pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x10 rather than ORing it, which replaces any other pending bits with
                // the full setup pass.
                mDirtyFlags = 0x10L;
        }
        // Invalidates the child too, so it rebinds together with this binding.
        toolTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child can still have pending work even when this binding's own flags are clear.
        if (toolTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.garrilix.qwcd.BR.viewModel == variableId) {
            setViewModel((com.garrilix.qwcd.viewmodel.ToolAboutUsModel) variable);
        }
        else if (com.garrilix.qwcd.BR.proxyClick == variableId) {
            setProxyClick((com.garrilix.qwcd.ui.fragment.ToolAboutUsFragment.ProxyClick) variable);
        }
        else {
            // Unknown variable ids return false so the caller knows this layout does not define
            // them.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.qwcd.viewmodel.ToolAboutUsModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is inside the 0x16 mask, so the next pass rereads appVersion from the new
            // model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.garrilix.qwcd.BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.qwcd.ui.fragment.ToolAboutUsFragment.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // Bit 0x8 is not tested in executeBindings. The new handler takes effect because
            // onPositionClick reads mProxyClick at click time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.garrilix.qwcd.BR.proxyClick);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so LiveData in the title bar is observed with it.
        toolTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolTitleBar((com.example.library_mvvm.databinding.ToolTitleBarBinding) object, fieldId);
            case 1 :
                return onChangeTitleData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolTitleBar(com.example.library_mvvm.databinding.ToolTitleBarBinding ToolTitleBar, int fieldId) {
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
        // Runs when the observed appVersion LiveData changes. Bit 0x2 falls in the 0x16 mask, so
        // titleText is refreshed.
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
            // Copies and clears the mask under the lock. Bits set while the pass runs then stay
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> titleData = null;
        java.lang.String titleDataGetValue = null;
        com.garrilix.qwcd.viewmodel.ToolAboutUsModel viewModel = mViewModel;

        // 0x16 is 0x10 | 0x4 | 0x2: the setup pass, a new view model, or a LiveData change. After
        // setViewModel alone the flags are 0x4, and 0x4 & 0x16 = 0x4, so this block runs. After
        // setProxyClick alone, 0x8 & 0x16 = 0, so it is skipped.
        if ((dirtyFlags & 0x16L) != 0) {



                if (viewModel != null) {
                    // read viewModel.appVersion
                    titleData = viewModel.getAppVersion();
                }
                // Called even when titleData is null. A null or replaced model then drops the
                // observer on the old LiveData in field slot 1.
                updateLiveDataRegistration(1, titleData);


                if (titleData != null) {
                    // read viewModel.appVersion.getValue()
                    titleDataGetValue = titleData.getValue();
                }
        }
        // The listeners are final, so they are attached only on the setup pass (bit 0x10).
        if ((dirtyFlags & 0x10L) != 0) {

            this.layoutOption1.setOnClickListener(mCallback1);
            this.layoutOption3.setOnClickListener(mCallback3);
            this.layoutOption2.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // titleDataGetValue stays null when the model or its LiveData is null, and that null
            // is what setText receives.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleDataGetValue);
        }
        // Gives the title bar child its bind pass at the same time as this binding.
        executeBindingsOn(toolTitleBar);
    }
    // callback impls
    @Override
    public final void onPositionClick(int viewId, View view) {
        // localize variables for thread safety
        // proxyClick
        com.garrilix.qwcd.ui.fragment.ToolAboutUsFragment.ProxyClick proxyClick = mProxyClick;
        // proxyClick != null
        boolean proxyClickJavaLangObjectNull = false;



        proxyClickJavaLangObjectNull = (proxyClick) != (null);
        // With no handler set, the click is dropped.
        if (proxyClickJavaLangObjectNull) {




            // viewId is the number given to PositionClickListener in the constructor. Any other
            // value does nothing.
            switch(viewId) {
                case 1: {
                    proxyClick.openThirdPartySdkList();
                    break;
                }
                case 3: {
                    proxyClick.openAppPermission();
                    break;
                }
                case 2: {
                    proxyClick.toUserAgreement();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolTitleBar
        flag 1 (0x2L): titleData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): proxyClick
        flag 4 (0x10L): null
    flag mapping end*/
}
