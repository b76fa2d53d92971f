package com.garrilix.qwcd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.garrilix.qwcd.BR;
import com.garrilix.qwcd.R;

import unnamed.PositionClickListener;

/**
 * The bottom bar (slot 1) shows once the notice page has loaded (webLoaded). The agreement box
 * (slot 2) shows clearSuccess and toggles it; the apply button (slot 3) is enabled only while
 * clearSuccess holds and asks to cancel the account.
 */
public class FragmentLogOutBindingImpl extends FragmentLogOutBinding implements PositionClickListener.OnPositionClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
                new String[]{"title_bar"},
                new int[]{4},
                new int[]{R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.CheckBox mboundView2;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentLogOutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLogOutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.example.library_mvvm.databinding.TitleBarBinding) bindings[4]
            , (com.garrilix.common.webview.JLWebView) bindings[5]
            );
        setContainedBinding(this.titleBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.CheckBox) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.hjq.shape.view.ShapeTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.qwcd.viewmodel.LogOutViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.garrilix.qwcd.ui.fragment.LogOutFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.qwcd.viewmodel.LogOutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.garrilix.qwcd.ui.fragment.LogOutFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelWebLoaded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelClearSuccess((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarBinding TitleBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWebLoaded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelWebLoaded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClearSuccess(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelClearSuccess, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.qwcd.viewmodel.LogOutViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelWebLoaded = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelClearSuccess = null;
        boolean viewModelWebLoadedValue = false;
        boolean viewModelClearSuccessValue = false;
        int viewModelWebLoadedVisibility = 0;

        // 0x2a = webLoaded, viewModel, full refresh; 0x2c = clearSuccess, viewModel, full refresh.
        if ((dirtyFlags & 0x2aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.webLoaded
                    viewModelWebLoaded = viewModel.getWebLoaded();
                }
                updateLiveDataRegistration(1, viewModelWebLoaded);
                viewModelWebLoadedValue = ViewDataBinding.safeUnbox(viewModelWebLoaded != null ? viewModelWebLoaded.getValue() : null);
                viewModelWebLoadedVisibility = viewModelWebLoadedValue ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x2cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.clearSuccess
                    viewModelClearSuccess = viewModel.getClearSuccess();
                }
                updateLiveDataRegistration(2, viewModelClearSuccess);
                viewModelClearSuccessValue = ViewDataBinding.safeUnbox(viewModelClearSuccess != null ? viewModelClearSuccess.getValue() : null);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            this.mboundView1.setVisibility(viewModelWebLoadedVisibility);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelClearSuccessValue);
            this.mboundView3.setEnabled(viewModelClearSuccessValue);
        }
        // The listeners are fixed, so they are set only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
        }
        executeBindingsOn(titleBar);
    }
    // callback impls
    @Override
    public final void onPositionClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        com.garrilix.qwcd.ui.fragment.LogOutFragment.ProxyClick click = mClick;
        if (click == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                click.toggleClearSuccess();
                break;
            }
            case 2: {
                click.toClearUser();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): viewModel.webLoaded
        flag 2 (0x4L): viewModel.clearSuccess
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): click
        flag 5 (0x20L): null
    flag mapping end*/
}
