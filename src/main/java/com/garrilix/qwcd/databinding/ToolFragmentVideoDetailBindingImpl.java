/*
 * Binds a video detail layout to a ToolVideoDetailViewModel and a play-state handler. Two Boolean
 * LiveData values set the visibility of controlView and of three other views, and two String
 * LiveData values fill two text views. Setters and LiveData callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings snapshots and clears those bits, re-reads and re-registers
 * just the affected LiveData, then writes the views. Taps reach onPositionClick through two
 * PositionClickListener instances carrying source ids, and the current handler is looked up at tap
 * time.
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
import com.garrilix.qwcd.ui.fragment.ToolVideoDetailFragment;

import unnamed.PositionClickListener;

public class ToolFragmentVideoDetailBindingImpl extends ToolFragmentVideoDetailBinding implements PositionClickListener.OnPositionClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the surface view is found by id, at slot 7; slots 0 to 6 are views the expressions
        // or listeners act on.
        sViewsWithIds.put(R.id.videoSurfaceView, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    /**
     * Built once in the constructor and attached to views only on a full rebind (bit 0x40).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ToolFragmentVideoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ToolFragmentVideoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData fields observed (local ids 0 to 3); slots 3, 1 and 2 become
        // contentView, controlView and subtitleView.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.view.SurfaceView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.contentView.setTag(null);
        this.controlView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so they are in place when the first executeBindings
        // attaches them.
        mCallback2 = new PositionClickListener(this, 2);
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask tested against views, so this one bit refreshes all of
                // them and attaches the click listeners.
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than viewModel and handler leave this false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.qwcd.viewmodel.ToolVideoDetailViewModel) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((ToolVideoDetailFragment.VideoPlayStateListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.qwcd.viewmodel.ToolVideoDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in all four LiveData masks, so a new view model makes all four values be
            // fetched again and re-registered.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable ToolVideoDetailFragment.VideoPlayStateListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // 0x20 is in no mask in executeBindings: no view depends on the handler because
            // onPositionClick reads mHandler on each tap.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateLiveDataRegistration slots: 0 getHasMore, 1 getRefreshEnabled,
        // 2 getTypeId, 3 getPageSize.
        switch (localFieldId) {
            case 0 :
                return onChangeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        // LiveData reports each change as BR._all; returning true has the base class schedule a
        // rebind. The three handlers below follow the same rule for bits 0x2, 0x4 and 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes during the write pass set new bits
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.qwcd.viewmodel.ToolVideoDetailViewModel viewModel = this.mViewModel;
        LiveData<java.lang.Boolean> viewModelVisible = null;
        boolean viewModelVisibleGetValue = false;
        int viewModelVisibleVisibility = 0;
        LiveData<java.lang.Boolean> viewModelLoading = null;
        boolean viewModelLoadingGetValue = false;
        int viewModelLoadingVisibility = 0;
        int viewModelLoadingInverseVisibility = 0;
        LiveData<java.lang.String> viewModelSubtitle = null;
        java.lang.String viewModelSubtitleGetValue = null;
        LiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGetValue = null;

        // 0x5f is the union of the four LiveData masks; 0x20 is left out because the handler feeds
        // no view.
        if ((dirtyFlags & 0x5fL) != 0) {

            // 0x51 is 0x40 full rebind, 0x10 view model and 0x1 this LiveData; e.g. a getHasMore
            // change alone sets 0x1, which passes here but fails 0x52, 0x54 and 0x58.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        viewModelVisible = viewModel.getHasMore();
                    }
                    updateLiveDataRegistration(0, viewModelVisible);

                    // safeUnbox turns a missing LiveData or a null value into false, so with no
                    // view model controlView ends up INVISIBLE.
                    viewModelVisibleGetValue = ViewDataBinding.safeUnbox(viewModelVisible != null ? viewModelVisible.getValue() : null);
                if((dirtyFlags & 0x51L) != 0) {
                    if(viewModelVisibleGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // INVISIBLE rather than GONE keeps the view's space in the layout.
                viewModelVisibleVisibility = ((viewModelVisibleGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
            }

            if ((dirtyFlags & 0x52L) != 0) {

                    if (viewModel != null) {
                        viewModelLoading = viewModel.getRefreshEnabled();
                    }
                    // Registering each pass moves the observer to the current view model's
                    // LiveData; null drops the old one.
                    updateLiveDataRegistration(1, viewModelLoading);

                    viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if((dirtyFlags & 0x52L) != 0) {
                    if(viewModelLoadingGetValue) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                // One flag gives two opposite visibilities: true makes mboundView5 VISIBLE and
                // mboundView4 and mboundView6 INVISIBLE, false does the reverse.
                viewModelLoadingVisibility = ((viewModelLoadingGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
                viewModelLoadingInverseVisibility = ((viewModelLoadingGetValue) ? (View.INVISIBLE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    if (viewModel != null) {
                        viewModelSubtitle = viewModel.getTypeId();
                    }
                    updateLiveDataRegistration(2, viewModelSubtitle);

                    if (viewModelSubtitle != null) {
                        viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x58L) != 0) {

                    if (viewModel != null) {
                        viewModelTitle = viewModel.getPageSize();
                    }
                    updateLiveDataRegistration(3, viewModelTitle);

                    if (viewModelTitle != null) {
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
        }
        // Listeners are attached only on a full rebind, since the listener objects never change.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView4.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // With no view model the flag unboxes to false, so mboundView4 and mboundView6 show
            // and mboundView5 hides.
            this.mboundView4.setVisibility(viewModelLoadingInverseVisibility);
            this.mboundView5.setVisibility(viewModelLoadingVisibility);
            this.mboundView6.setVisibility(viewModelLoadingInverseVisibility);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            // contentView shows getPageSize's value and subtitleView below shows getTypeId's.
            TextViewBindingAdapter.setText(this.contentView, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.controlView.setVisibility(viewModelVisibleVisibility);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitleGetValue);
        }
    }
    // Click callbacks: source 1 is mboundView4, source 2 is mboundView5
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // Read into a local once, so the null check and the call use the same handler even if
        // setHandler runs in between.
        ToolVideoDetailFragment.VideoPlayStateListener handler = mHandler;

        handlerJavaLangObjectNull = (handler) != (null);
        // With no handler set, a tap does nothing.
        if (handlerJavaLangObjectNull) {

            // Source ids other than 1 and 2 are ignored.
            if(sourceId == 1) {
                handlerJavaLangObjectNull = (handler) != (null);
                // handler.onPlayingChanged(true)
                handler.onPlayingChanged(handlerJavaLangObjectNull);
            }
            else if(sourceId == 2) {
                // Recomputed from the same non-null local, so it is true here and the ternary
                // hands false to the handler.
                handlerJavaLangObjectNull = (handler) != (null);
                // handler.onPlayingChanged(false)
                handler.onPlayingChanged((handlerJavaLangObjectNull) ? (false) : true);
            }
        }
    }
    // Pending-change bits: 0x1-0x8 the LiveData fields, 0x10 the view model, 0x20 the handler, 0x40 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
