/*
 * Binds the video-list fragment layout to a ToolVideoDetailViewModel and a ProxyClick handler: the
 * view model's loading LiveData drives the visibility of mboundView2, and three views pass clicks
 * through PositionClickListener into onPositionClick, which calls the handler. Setters and
 * LiveData changes record bits in mDirtyFlags (0x1 loading value, 0x2 view model, 0x4 proxy, 0x8
 * full invalidate) and request a rebind. executeBindings later takes and clears those bits under
 * the object lock and updates only the views those bits concern. The constructor must end with
 * invalidateAll so the first pass attaches the listeners and sets the initial visibility.
 */
package com.garrilix.qwcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.qwcd.BR;
import com.garrilix.qwcd.R;

import unnamed.PositionClickListener;

public class ToolFragmentVideoListBindingImpl extends ToolFragmentVideoListBinding implements PositionClickListener.OnPositionClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the two views that have ids but no binding expression their slots, 4 and 5, in the
     * six-entry bindings array; slots 0 to 3 hold the root and the bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.videoViewPager, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // click listeners, one per callback source id
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    // long field to indicate when bindings are dirty
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's view tree into a six-slot array, indices 0 to 5, which the
     * private constructor casts into typed views.
     */
    public ToolFragmentVideoListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToolFragmentVideoListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: slot 0 is the loading LiveData, registered in
        // executeBindings and dispatched in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        // Each bound view's tag is cleared once the view is captured, and setRootTag then marks
        // the root with this binding.
        this.backButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.soundView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new PositionClickListener(this, 3);
        // Like mCallback3 above, each listener carries the source id (1, 2 or 3) that
        // onPositionClick switches on.
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        // Sets bit 0x8 and requests the first pass; without it the click listeners would never be
        // attached, because only that bit attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops pending bits, which loses nothing because 0x8
                // falls inside the 0xb mask in executeBindings and so redoes all the work those
                // bits would.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1L, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a value by its BR id and returns false for ids this layout does not declare; a value
     * of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.qwcd.viewmodel.ToolVideoDetailViewModel) variable);
        }
        else if (BR.proxy == variableId) {
            setProxyClick((com.garrilix.qwcd.ui.fragment.ToolVideoListFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.qwcd.viewmodel.ToolVideoDetailViewModel ViewModel) {
        // A null view model is accepted; the next pass then unregisters the loading observer and
        // hides mboundView2.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.qwcd.ui.fragment.ToolVideoListFragment.ProxyClick Proxy) {
        this.mProxyClick = Proxy;
        synchronized(this) {
            // Bit 0x4 lies outside the 0xb mask, so a new proxy causes a pass that updates no
            // view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.proxy);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the loading LiveData, is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Only a change reported for BR.loading marks bit 0x1; returning true tells the base class
        // to schedule a rebind.
        if (fieldId == BR.loading) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a setter that runs during this
        // pass sets fresh bits and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        com.garrilix.qwcd.viewmodel.ToolVideoDetailViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelLoadingGetValue = null;
        int viewModelLoadingAndroidViewViewVISIBLEAndroidViewViewGONE = 0;

        // Mask 0xb joins the loading value (0x1), view model (0x2) and full invalidate (0x8) bits;
        // the proxy bit 0x4 is left out because no view here depends on it.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // Registering under slot 0 replaces the previous observer, so after a view model
                // swap the old loading LiveData no longer triggers rebinds; passing null just
                // removes it.
                updateLiveDataRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            if((dirtyFlags & 0xbL) != 0) {
                // safeUnbox maps a null Boolean to false; for example, loading holding true gives
                // View.VISIBLE below, while false, an unset value or a null view model gives
                // View.GONE.
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue()) ? View.VISIBLE : View.GONE
                viewModelLoadingAndroidViewViewVISIBLEAndroidViewViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Runs only on a loading, view model or full-invalidate change.
            this.mboundView2.setVisibility(viewModelLoadingAndroidViewViewVISIBLEAndroidViewViewGONE);
        }
        // Listeners are attached only on a full invalidate. They look up mProxyClick at click time, so
        // replacing the proxy needs no rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.backButton.setOnClickListener(mCallback1);
            // mboundView2 is both the loading indicator and the source-2 click target, which calls
            // onBack.
            this.mboundView2.setOnClickListener(mCallback2);
            this.soundView.setOnClickListener(mCallback3);
        }
    }
    // callback listener impl
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {

        // Each case reads mProxyClick once into a local. A null proxy makes the click do nothing.
        switch(sourceId) {
            // Source 1 belongs to backButton and calls onToggleSound; a source id other than 1, 2
            // or 3 matches no case and the click does nothing.
            case 1: {
                // localize variables for thread safety
                // proxy != null
                boolean proxyJavaLangObjectNull = false;
                // proxy
                com.garrilix.qwcd.ui.fragment.ToolVideoListFragment.ProxyClick proxy = mProxyClick;


                proxyJavaLangObjectNull = (proxy) != (null);
                if (proxyJavaLangObjectNull) {

                    proxy.onToggleSound();
                }
                break;
            }
            // Source 2 belongs to mboundView2 and calls onBack.
            case 2: {
                // localize variables for thread safety
                // proxy
                com.garrilix.qwcd.ui.fragment.ToolVideoListFragment.ProxyClick proxy = mProxyClick;
                // proxy != null
                boolean proxyJavaLangObjectNull = false;


                proxyJavaLangObjectNull = (proxy) != (null);
                if (proxyJavaLangObjectNull) {

                    proxy.onBack();
                }
                break;
            }
            // Source 3 belongs to soundView and calls setBatteryChargeAnim.
            case 3: {
                // localize variables for thread safety
                // proxy != null
                boolean proxyJavaLangObjectNull = false;
                // proxy
                com.garrilix.qwcd.ui.fragment.ToolVideoListFragment.ProxyClick proxy = mProxyClick;


                proxyJavaLangObjectNull = (proxy) != (null);
                if (proxyJavaLangObjectNull) {

                    proxy.setBatteryChargeAnim();
                }
                break;
            }
        }
    }
}
