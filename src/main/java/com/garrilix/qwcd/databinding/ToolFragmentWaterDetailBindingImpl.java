/*
 * Connects a water-tracking detail layout to its view model and click handler. The constructors
 * pull views out of the inflated tree by index, keep the ones holding expressions in private
 * fields, pass the rest to the parent, and request a full first binding. Each of seven LiveData
 * values read from the view model sets one bit in mDirtyFlags when it changes. executeBindings
 * later snapshots and clears those bits and rewrites only the views tied to the set bits. Four
 * clickable views share one callback, onPositionClick, which maps a position number to a method on
 * the current proxy object.
 */
package com.garrilix.qwcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.garrilix.qwcd.BR;
import com.garrilix.qwcd.R;
import com.garrilix.qwcd.ui.fragment.ToolWaterDetailFragment;
import com.garrilix.qwcd.viewmodel.ToolWaterDetailViewModel;

import unnamed.PositionClickListener;

/**
 * Acts as the callback target for the four PositionClickListener objects, each of which passes its
 * own position number back to onPositionClick.
 */
public class ToolFragmentWaterDetailBindingImpl extends ToolFragmentWaterDetailBinding implements PositionClickListener.OnPositionClickListener {

    /**
     * Stays null because the layout pulls in no included layouts, so mapBindings has no nested
     * bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Maps each view that has an id but no binding expression to its slot in the bindings
        // array. These slots run from 13 to 28, after slots 0 to 12 that hold the views the
        // constructor reads with expressions, which is why mapBindings is asked for 29 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 13);
        sViewsWithIds.put(R.id.appCompatImageView, 14);
        sViewsWithIds.put(R.id.textView14, 15);
        sViewsWithIds.put(R.id.circularProgress, 16);
        sViewsWithIds.put(R.id.imageView15, 17);
        sViewsWithIds.put(R.id.textView51, 18);
        sViewsWithIds.put(R.id.shapeConstraintLayout5, 19);
        sViewsWithIds.put(R.id.textView19, 20);
        sViewsWithIds.put(R.id.view2, 21);
        sViewsWithIds.put(R.id.ivSelectDrink, 22);
        sViewsWithIds.put(R.id.linearLayout2, 23);
        sViewsWithIds.put(R.id.bubbleSeekbar, 24);
        sViewsWithIds.put(R.id.shapeConstraintLayout6, 25);
        sViewsWithIds.put(R.id.textView21, 26);
        sViewsWithIds.put(R.id.textView22, 27);
        sViewsWithIds.put(R.id.textView23, 28);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView subtitleText;
    @NonNull
    private final android.widget.TextView leftTextView;
    @NonNull
    private final android.widget.TextView rightTextView;
    @NonNull
    private final android.widget.TextView summaryText;
    @NonNull
    private final com.hjq.shape.layout.ShapeFrameLayout actionFrame;
    @NonNull
    private final android.widget.TextView unitText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener4;
    @Nullable
    private final android.view.View.OnClickListener clickListener2;
    @Nullable
    private final android.view.View.OnClickListener clickListener1;
    @Nullable
    private final android.view.View.OnClickListener clickListener3;

    public ToolFragmentWaterDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once and fills the 29-slot array: views carrying binding markers
        // land at their marker index, and views listed in sViewsWithIds land at their mapped
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ToolFragmentWaterDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 tells the parent how many LiveData slots to reserve, and it must match the
        // localFieldId values 0 to 6 used by updateLiveDataRegistration and onFieldChange. Each
        // cast must agree with the view type in the layout, or a ClassCastException is thrown
        // here.
        super(bindingComponent, root, 7
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (com.xw.repo.BubbleSeekBar) bindings[24]
            , (com.mikhaellopez.circularprogressbar.CircularProgressBar) bindings[16]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[19]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[25]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[5]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[21]
            );
        // Slot 0 is the root of the tree, the scroll view; slots 1 to 12 are views whose text,
        // visibility or click handler this class sets.
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings used to find the view.
        this.scrollView.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[10];
        this.subtitleText.setTag(null);
        this.leftTextView = (android.widget.TextView) bindings[11];
        this.leftTextView.setTag(null);
        this.rightTextView = (android.widget.TextView) bindings[12];
        this.rightTextView.setTag(null);
        this.summaryText = (android.widget.TextView) bindings[2];
        this.summaryText.setTag(null);
        this.actionFrame = (com.hjq.shape.layout.ShapeFrameLayout) bindings[8];
        this.actionFrame.setTag(null);
        this.unitText = (android.widget.TextView) bindings[9];
        this.unitText.setTag(null);
        // These five views are fields of the parent but are also targets of bindings, so their
        // markers are cleared in the same way.
        this.shapeLayout1.setTag(null);
        this.shapeLayout2.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        this.clickListener4 = new PositionClickListener(this, 4);
        this.clickListener2 = new PositionClickListener(this, 2);
        this.clickListener1 = new PositionClickListener(this, 1);
        this.clickListener3 = new PositionClickListener(this, 3);
        // Setting bit 0x200 makes the first executeBindings pass take every branch, because every
        // mask tested there includes 0x200. The listeners must already exist at that point, since
        // that pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x200 alone already selects every branch of
                // executeBindings, so any bits set earlier would add nothing.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, and again whenever a
            // setter or a LiveData change sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids other than viewModel and proxy, so a caller that sets
        // variables generically can tell this layout does not use them. A wrong object type for a
        // known id throws at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ToolWaterDetailViewModel) variable);
        }
        else if (BR.proxy == variableId) {
            setProxy((ToolWaterDetailFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToolWaterDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is part of every LiveData mask from 0x281 to 0x2c0. A new view model
            // therefore makes the next pass re-read all seven LiveData objects and move each
            // registration from the old objects to the new ones.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The listeners read proxyClick when a click happens, so a new proxy takes effect without any
        // view being rebound.
        super.requestRebind();
    }
    @Override
    public void setProxy(@Nullable ToolWaterDetailFragment.ProxyClick Proxy) {
        this.proxyClick = Proxy;
        synchronized(this) {
            // Bit 0x100 appears in no mask tested by executeBindings, so the rebind this triggers
            // only clears the flags and changes no view.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.proxy);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 getWaterCount, 1
        // getWaterEnabled, 2 getWaterTip, 3 getWaterAdd, 4 getWaterTarget, 5 getWaterUnit, 6
        // getWaterProgress. Any other slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onFirstTextChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onFlagChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onSecondTextChanged((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onThirdTextChanged((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onFourthTextChanged((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onFifthTextChanged((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onSixthTextChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows one pattern. Only a BR._all notification, which is what a
     * LiveData value change reports, sets the matching dirty bit and returns true so the parent
     * schedules a rebind. Any other field id returns false.
     */
    private boolean onFirstTextChanged(MutableLiveData<String> viewModelTitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlagChanged(MutableLiveData<Boolean> viewModelRightTextShown, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondTextChanged(MutableLiveData<String> viewModelTextView2Text, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onThirdTextChanged(MutableLiveData<String> viewModelTextView3Text, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onFourthTextChanged(MutableLiveData<String> viewModelSummaryText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onFifthTextChanged(MutableLiveData<String> viewModelUnitText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onSixthTextChanged(MutableLiveData<String> viewModelSubtitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: if only the count LiveData changed, dirtyFlags is 0x1. Then 0x1 & 0x2ff is nonzero
     * and 0x1 & 0x281 is nonzero, while every other mask gives zero. So only getWaterCount is
     * re-read, and only titleText and textView1 are rewritten.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change that arrives while views are
            // being updated sets a fresh bit, and a later pass handles it instead of it being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.qwcd.viewmodel.ToolWaterDetailViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitleText = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRightTextShown = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTextView2Text = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTextView3Text = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSummaryText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUnitText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSubtitleText = null;
        java.lang.String viewModelTitleTextValue = null;
        boolean viewModelFlag = false;
        java.lang.String viewModelTextView2TextValue = null;
        java.lang.String viewModelTextView3TextValue = null;
        java.lang.String viewModelSummaryTextValue = null;
        java.lang.String viewModelUnitTextValue = null;
        java.lang.String viewModelSubtitleTextValue = null;
        int viewModelFlagViewGONEViewVISIBLE = 0;
        int viewModelFlagViewVISIBLEViewGONE = 0;

        // 0x2ff covers bits 0 to 7 and bit 9, which are all the cases that need a value read from
        // the view model; a pass triggered only by the proxy bit skips every read.
        if ((dirtyFlags & 0x2ffL) != 0) {


            if ((dirtyFlags & 0x281L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getWaterCount()
                        viewModelTitleText = viewModel.getWaterCount();
                    }
                    // Registering slot 0 makes later changes to this LiveData reach onFieldChange.
                    // When viewModel is null the LiveData is null too, the call drops any earlier
                    // registration for the slot, and the value passed to the title views stays
                    // null.
                    updateLiveDataRegistration(0, viewModelTitleText);


                    if (viewModelTitleText != null) {
                        // read viewModel.getWaterCount().getValue()
                        viewModelTitleTextValue = viewModelTitleText.getValue();
                    }
            }
            if ((dirtyFlags & 0x282L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getWaterEnabled()
                        viewModelRightTextShown = viewModel.getWaterEnabled();
                    }
                    updateLiveDataRegistration(1, viewModelRightTextShown);


                    // read viewModel.getWaterEnabled().getValue(), null counts as false
                    viewModelFlag = ViewDataBinding.safeUnbox(viewModelRightTextShown != null ? viewModelRightTextShown.getValue() : null);
                    if(viewModelFlag) {
                            dirtyFlags |= 0x800L;

                            dirtyFlags |= 0x2000L;

                    }
                    else {
                            dirtyFlags |= 0x400L;

                            dirtyFlags |= 0x1000L;

                    }
                    // read ViewModelFlag ? View.GONE : View.VISIBLE
                    viewModelFlagViewGONEViewVISIBLE = ((viewModelFlag) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read ViewModelFlag ? View.VISIBLE : View.GONE
                    viewModelFlagViewVISIBLEViewGONE = ((viewModelFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x284L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getWaterTip()
                        viewModelTextView2Text = viewModel.getWaterTip();
                    }
                    updateLiveDataRegistration(2, viewModelTextView2Text);


                    if (viewModelTextView2Text != null) {
                        // read viewModel.getWaterTip().getValue()
                        viewModelTextView2TextValue = viewModelTextView2Text.getValue();
                    }
            }
            if ((dirtyFlags & 0x288L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getWaterAdd()
                        viewModelTextView3Text = viewModel.getWaterAdd();
                    }
                    updateLiveDataRegistration(3, viewModelTextView3Text);


                    if (viewModelTextView3Text != null) {
                        // read viewModel.getWaterAdd().getValue()
                        viewModelTextView3TextValue = viewModelTextView3Text.getValue();
                    }
            }
            if ((dirtyFlags & 0x290L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getWaterTarget()
                        viewModelSummaryText = viewModel.getWaterTarget();
                    }
                    updateLiveDataRegistration(4, viewModelSummaryText);


                    if (viewModelSummaryText != null) {
                        // read viewModel.getWaterTarget().getValue()
                        viewModelSummaryTextValue = viewModelSummaryText.getValue();
                    }
            }
            if ((dirtyFlags & 0x2a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getWaterUnit()
                        viewModelUnitText = viewModel.getWaterUnit();
                    }
                    updateLiveDataRegistration(5, viewModelUnitText);


                    if (viewModelUnitText != null) {
                        // read viewModel.getWaterUnit().getValue()
                        viewModelUnitTextValue = viewModelUnitText.getValue();
                    }
            }
            if ((dirtyFlags & 0x2c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getWaterProgress()
                        viewModelSubtitleText = viewModel.getWaterProgress();
                    }
                    updateLiveDataRegistration(6, viewModelSubtitleText);


                    if (viewModelSubtitleText != null) {
                        // read viewModel.getWaterProgress().getValue()
                        viewModelSubtitleTextValue = viewModelSubtitleText.getValue();
                    }
            }
        }

        // Views are rewritten only for the bits that are set; titleText and textView1 both show
        // the same getWaterCount value.
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleTextValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, viewModelTitleTextValue);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleTextValue);
        }
        // The two views always get opposite visibility. A true flag gives leftTextView GONE and
        // rightTextView VISIBLE, while false or a null value gives the reverse. This also hides
        // the view that carries clickListener4 whenever the flag is true.
        if ((dirtyFlags & 0x282L) != 0) {

            this.leftTextView.setVisibility(viewModelFlagViewGONEViewVISIBLE);
            this.rightTextView.setVisibility(viewModelFlagViewVISIBLEViewGONE);
        }
        // Only bit 0x200 selects this branch, so the listeners are attached once, on the pass
        // after invalidateAll. They stay valid because they read the proxy at click time.
        // leftTextView gets position 4, actionFrame 3, shapeLayout1 1 and shapeLayout2 2.
        if ((dirtyFlags & 0x200L) != 0) {

            this.leftTextView.setOnClickListener(clickListener4);
            this.actionFrame.setOnClickListener(clickListener3);
            this.shapeLayout1.setOnClickListener(clickListener1);
            this.shapeLayout2.setOnClickListener(clickListener2);
        }
        if ((dirtyFlags & 0x290L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, viewModelSummaryTextValue);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitText, viewModelUnitTextValue);
        }
        if ((dirtyFlags & 0x284L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, viewModelTextView2TextValue);
        }
        if ((dirtyFlags & 0x288L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, viewModelTextView3TextValue);
        }
    }
    // callback listener

    @Override
    public final void onPositionClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // proxy != null
        boolean proxyJavaLangObjectNull = false;
        // proxy
        com.garrilix.qwcd.ui.fragment.ToolWaterDetailFragment.ProxyClick proxy = proxyClick;
        // proxyClick is read once into a local, so a setProxy call between the null check and the call
        // cannot change which object is called.
        proxyJavaLangObjectNull = (proxy) != (null);
        // sourceId is the position number fixed in the constructor, and each case calls one proxy
        // method. A click with no proxy set, or an id outside 1 to 4, does nothing.
        switch(sourceId) {
            case 1: {

                if (proxyJavaLangObjectNull) {

                    proxy.onClickAdd();
                }
                break;
            }
            case 2: {

                if (proxyJavaLangObjectNull) {

                    proxy.onClickChangeDrink();
                }
                break;
            }
            case 3: {

                if (proxyJavaLangObjectNull) {

                    proxy.onClickDrinkType();
                }
                break;
            }
            case 4: {

                if (proxyJavaLangObjectNull) {

                    proxy.onClickSetting();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getWaterCount()
        flag 1 (0x2L): viewModel.getWaterEnabled()
        flag 2 (0x4L): viewModel.getWaterTip()
        flag 3 (0x8L): viewModel.getWaterAdd()
        flag 4 (0x10L): viewModel.getWaterTarget()
        flag 5 (0x20L): viewModel.getWaterUnit()
        flag 6 (0x40L): viewModel.getWaterProgress()
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): proxy
        flag 9 (0x200L): null
        flags 10-13 (0x400L-0x2000L): branches of ViewModelFlag
    flag mapping end*/
}
