/*
 * Binds the music-play layout to a ToolMusicPlayViewModel and a click proxy by recording what
 * changed in one bit set and applying only the matching view updates. Setters and LiveData change
 * callbacks OR bits into mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits, re-reads and re-registers the LiveData whose bits are set, and writes text and
 * visibility to the views. Four position-numbered click listeners route clicks into
 * onPositionClick, which forwards to whatever proxy is current at click time, and the included
 * component bar is invalidated and executed along with this binding.
 */
package com.garrilix.qwcd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.qwcd.BR;

import unnamed.PositionClickListener;

/**
 * Bit meanings in mDirtyFlags: 0x1 component bar, 0x2 playing, 0x4 progress text, 0x8 music data,
 * 0x10 getModeEnabled, 0x20 viewModel variable, 0x40 proxyClick variable, 0x80 full invalidation.
 */
public class ToolFragmentMusicPlayBindingImpl extends ToolFragmentMusicPlayBinding implements PositionClickListener.OnPositionClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Slot 8 receives the included component bar's binding rather than a view; slot 0 is the
        // root that contains the include.
        sIncludes.setIncludes(0, 
            new String[] {"component_bar_view"},
            new int[] {8},
            new int[] {com.garrilix.qwcd.R.layout.component_bar_view});
        // Views with plain ids go to slots 9 to 13; slots 1 to 7, the views whose tags are cleared
        // in the constructor, are located through their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrilix.qwcd.R.id.flTranslucent, 9);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.imageView10, 10);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.magicIndicator, 11);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.musicProgressView, 12);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.musicIv, 13);
    }
    // bit set of bindings that still have to be evaluated
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Each listener is built with this binding and a fixed position: 1 previousIv, 2 nextIv, 3
     * actionButton, 4 controlsLayout; onPositionClick switches on that number.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ToolFragmentMusicPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 14-slot array using the include and id
        // tables above; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ToolFragmentMusicPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the local field count: id 0 for the component bar and ids 1 to 4 for the LiveData
        // sources registered in executeBindings, matching the cases of onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.garrilix.qwcd.databinding.ComponentBarViewBinding) bindings[8]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (com.garrilix.qwcd.widget.IndicatorProgressView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.controlsLayout.setTag(null);
        // Makes the component bar a child of this binding, so its bindings run under this one.
        setContainedBinding(this.componentBar);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.previousIv.setTag(null);
        this.nextIv.setTag(null);
        this.nameText.setTag(null);
        this.actionButton.setTag(null);
        this.nameShadowText.setTag(null);
        // Attaches this binding to the root view's tag, where a later lookup on that view can find
        // it.
        setRootTag(root);
        // listeners
        mCallback3 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback4 = new PositionClickListener(this, 4);
        // Schedules the first pass, which also sets the listeners, because only the 0x80 bit
        // triggers that step.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags with 0x80 instead of ORing them; every mask tested in executeBindings
        // contains 0x80, so a full invalidation re-evaluates all expressions and reattaches the
        // listeners.
        synchronized(this) {
                mDirtyFlags = 128L;
        }
        // The bar is invalidated too, since its bindings run from executeBindings through
        // executeBindingsOn.
        componentBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even 0x40, which no expression mask reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (componentBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so callers can tell the variable was
        // ignored.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if an object of another type is passed for this
            // id.
            setViewModel((com.garrilix.qwcd.viewmodel.ToolMusicPlayViewModel) variable);
        }
        else if (BR.proxyClick == variableId) {
            setClick((com.garrilix.qwcd.ui.fragment.ToolMusicPlayFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.qwcd.viewmodel.ToolMusicPlayViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every value mask (0xa2, 0xa4, 0xa8, 0xb0), so a new view model makes the
            // next pass re-read and re-register all four LiveData sources.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.garrilix.qwcd.ui.fragment.ToolMusicPlayFragment.ProxyClick Click) {
        this.proxyClick = Click;
        synchronized(this) {
            // No expression mask contains 0x40: the listeners read proxyClick only when a click
            // happens, so replacing it needs no view update.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.proxyClick);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets the included bar observe its own LiveData; without an owner,
        // LiveData values are read during a pass but later changes are not observed.
        super.setLifecycleOwner(lifecycleOwner);
        componentBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id a source was registered under; ids 1 to 4 match the
        // updateLiveDataRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeComponentBar((com.garrilix.qwcd.databinding.ComponentBarViewBinding) object, fieldId);
            case 1 :
                return onChangePlayingState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeMusicData((androidx.lifecycle.MutableLiveData<com.garrilix.qwcd.player.music.MusicData>) object, fieldId);
            case 4 :
                return onChangeLoadingState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // Unknown ids return false, which requests no rebind.
        return false;
    }
    private boolean onChangeComponentBar(com.garrilix.qwcd.databinding.ComponentBarViewBinding ComponentBar, int fieldId) {
        // Only a whole-object change (BR._all) sets a bit; returning true tells the base class to
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayingState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PlayingState, int fieldId) {
        // Bit 0x2 selects the 0xa2 section, which updates the visibility of previousIv and nextIv.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> Title, int fieldId) {
        // Bit 0x4 selects the 0xa4 section, which sets titleText from getProgressText.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMusicData(androidx.lifecycle.MutableLiveData<com.garrilix.qwcd.player.music.MusicData> MusicData, int fieldId) {
        // Bit 0x8 selects the 0xa8 section, which sets both name views from the track name.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LoadingState, int fieldId) {
        // Bit 0x10 selects the 0xb0 section, which sets the visibility of controlsLayout and
        // actionButton.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change arriving during this pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One read of the field keeps a single view model for the whole pass, even if setViewModel
        // runs meanwhile.
        com.garrilix.qwcd.viewmodel.ToolMusicPlayViewModel viewModel = this.viewModel;
        boolean viewModelPlayingGetValueInt0 = false;
        java.lang.String viewModelMusicDataGetMusicName = null;
        com.garrilix.qwcd.player.music.MusicData viewModelMusicDataGetValue = null;
        int viewModelPlayingViewVISIBLEViewGONE = 0;
        int viewModelPlayingViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPlaying = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressText1 = null;
        int viewModelLoadingViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading1 = null;
        int viewModelLoadingViewINVISIBLEViewVISIBLE = 0;
        java.lang.String viewModelProgressText1GetValue = null;
        androidx.lifecycle.LiveData<com.garrilix.qwcd.player.music.MusicData> viewModelMusicData1 = null;
        java.lang.Boolean viewModelPlayingGetValue = null;
        boolean viewModelLoadingGetValue = false;
        java.lang.Boolean viewModelLoadingGetValue1 = null;

        // 0xbe is the union of the four section masks below, so a pass with only 0x1 or 0x40 set
        // skips every value read.
        if ((dirtyFlags & 0xbeL) != 0) {


            // Example: a change in the playing LiveData sets 0x2; 0x2 & 0xa2 is nonzero, while 0x2
            // & 0xa4, 0xa8 and 0xb0 are zero, so only this section runs.
            if ((dirtyFlags & 0xa2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPlaying()
                        viewModelPlaying = viewModel.getPlaying();
                    }
                    // Registration runs even when the view model or its LiveData is null, so a
                    // previously observed source is replaced under id 1 or dropped.
                    updateLiveDataRegistration(1, viewModelPlaying);


                    if (viewModelPlaying != null) {
                        // read viewModel.getPlaying().getValue()
                        viewModelPlayingGetValue = viewModelPlaying.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, so with no view model or no
                    // value, previousIv is GONE and nextIv is VISIBLE; true swaps them.
                    viewModelPlayingGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlayingGetValue);
                if((dirtyFlags & 0xa2L) != 0) {
                    if(viewModelPlayingGetValueInt0) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                }



                    // read viewModelPlaying.getValue() ? View.VISIBLE : View.GONE
                    viewModelPlayingViewVISIBLEViewGONE = ((viewModelPlayingGetValueInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModelPlaying.getValue() ? View.GONE : View.VISIBLE
                    viewModelPlayingViewGONEViewVISIBLE = ((viewModelPlayingGetValueInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0xa4L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getProgressText()
                        viewModelProgressText1 = viewModel.getProgressText();
                    }
                    updateLiveDataRegistration(2, viewModelProgressText1);


                    if (viewModelProgressText1 != null) {
                        // read viewModel.getProgressText().getValue()
                        viewModelProgressText1GetValue = viewModelProgressText1.getValue();
                    }
            }
            if ((dirtyFlags & 0xa8L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getMusicData()
                        viewModelMusicData1 = viewModel.getMusicData();
                    }
                    updateLiveDataRegistration(3, viewModelMusicData1);


                    if (viewModelMusicData1 != null) {
                        // read viewModel.getMusicData().getValue()
                        viewModelMusicDataGetValue = viewModelMusicData1.getValue();
                    }


                    // A null MusicData leaves the name null, which clears both name views when it
                    // is set.
                    if (viewModelMusicDataGetValue != null) {
                        // read viewModel.getMusicData().getValue().getMusicName()
                        viewModelMusicDataGetMusicName = viewModelMusicDataGetValue.getMusicName();
                    }
            }
            if ((dirtyFlags & 0xb0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getModeEnabled()
                        viewModelLoading1 = viewModel.getModeEnabled();
                    }
                    // Registered under id 4, so changes to getModeEnabled land in
                    // onChangeLoadingState and set bit 0x10.
                    updateLiveDataRegistration(4, viewModelLoading1);


                    if (viewModelLoading1 != null) {
                        // read viewModel.getModeEnabled().getValue()
                        viewModelLoadingGetValue1 = viewModelLoading1.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getModeEnabled().getValue())
                    viewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue1);

                // A null value unboxes to false, which makes controlsLayout INVISIBLE and
                // actionButton VISIBLE; true swaps them, so one of the two is shown at a time.
                if((dirtyFlags & 0xb0L) != 0) {
                    if(viewModelLoadingGetValue) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                }



                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading.getValue()) ? View.INVISIBLE : View.VISIBLE
                    viewModelLoadingViewINVISIBLEViewVISIBLE = ((viewModelLoadingGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading.getValue()) ? View.VISIBLE : View.INVISIBLE
                    viewModelLoadingViewVISIBLEViewINVISIBLE = ((viewModelLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }

        // Listeners are set only on full invalidation; they need no refresh because each forwards
        // to whatever proxyClick holds at click time.
        if ((dirtyFlags & 0x80L) != 0) {

            this.controlsLayout.setOnClickListener(mCallback4);
            this.previousIv.setOnClickListener(mCallback1);
            this.nextIv.setOnClickListener(mCallback2);
            this.actionButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            this.controlsLayout.setVisibility(viewModelLoadingViewVISIBLEViewINVISIBLE);
            this.actionButton.setVisibility(viewModelLoadingViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelProgressText1GetValue);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            this.previousIv.setVisibility(viewModelPlayingViewVISIBLEViewGONE);
            this.nextIv.setVisibility(viewModelPlayingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelMusicDataGetMusicName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameShadowText, viewModelMusicDataGetMusicName);
        }
        // Runs the included bar's pending bindings after this layout's own updates.
        executeBindingsOn(componentBar);
    }
    // callback impls
    @Override
    public final void onPositionClick(int position, View callbackArg_0) {
        // position selects the action: 1 calls onStopClick (previousIv), 2 calls onPlayPauseClick
        // (nextIv), and 3 and 4 both call toSetTiming (actionButton and controlsLayout).
        switch (position) {
      case 1: {
        // localize variables for thread safety
        com.garrilix.qwcd.ui.fragment.ToolMusicPlayFragment.ProxyClick proxyClick = this.proxyClick;
        // proxyClick != null
        boolean proxyClickJavaLangObjectNull = false;



        // With no proxy set, the click is ignored; the local copy means the null check and the
        // call see the same proxy.
        proxyClickJavaLangObjectNull = (proxyClick) != (null);
        if (proxyClickJavaLangObjectNull) {

            proxyClick.onStopClick();
        }
      }
      break;
      case 2: {
        // localize variables for thread safety
        com.garrilix.qwcd.ui.fragment.ToolMusicPlayFragment.ProxyClick proxyClick = this.proxyClick;
        // proxyClick != null
        boolean proxyClickJavaLangObjectNull = false;



        proxyClickJavaLangObjectNull = (proxyClick) != (null);
        if (proxyClickJavaLangObjectNull) {

            proxyClick.onPlayPauseClick();
        }
      }
      break;
      case 3: {
        // localize variables for thread safety
        com.garrilix.qwcd.ui.fragment.ToolMusicPlayFragment.ProxyClick proxyClick = this.proxyClick;
        // proxyClick != null
        boolean proxyClickJavaLangObjectNull = false;



        proxyClickJavaLangObjectNull = (proxyClick) != (null);
        if (proxyClickJavaLangObjectNull) {

            proxyClick.toSetTiming();
        }
      }
      break;
      case 4: {
        // localize variables for thread safety
        com.garrilix.qwcd.ui.fragment.ToolMusicPlayFragment.ProxyClick proxyClick = this.proxyClick;
        // proxyClick != null
        boolean proxyClickJavaLangObjectNull = false;



        proxyClickJavaLangObjectNull = (proxyClick) != (null);
        if (proxyClickJavaLangObjectNull) {

            proxyClick.toSetTiming();
        }
      }
      break;
    }
  }
}
