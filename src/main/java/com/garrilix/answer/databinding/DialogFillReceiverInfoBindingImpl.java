/*
 * Binds the receiver-info dialog layout to an AnswerHomeViewModel and a ReceiverInfoListener.
 * Three edit texts stay in two-way sync with three MutableLiveData<String> values of the view
 * model, and the confirm and cancel buttons are routed to the listener. Setters and LiveData
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits, then re-reads, re-registers and pushes only the values whose bits are set.
 * Text typed by the user flows back through the three InverseBindingListener fields into the same
 * LiveData, and the listener is read at click time rather than during binding.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answer.BindingVariables;
import com.garrilix.answer.mvvm.ui.dialog.FillReceiverInfoDialog;

import unnamed.PositionClickListener;

public class DialogFillReceiverInfoBindingImpl extends DialogFillReceiverInfoBinding implements PositionClickListener.OnPositionClickListener {

    /**
     * No included layouts, so mapBindings has only tagged views and the id table below to work
     * from.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps four view ids that carry no binding tag to slots 6 to 9 of the bindings array that
     * mapBindings fills.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.answer.R.id.iv_bg, 6);
        sViewsWithIds.put(com.garrilix.answer.R.id.tv_name, 7);
        sViewsWithIds.put(com.garrilix.answer.R.id.tv_mobile, 8);
        sViewsWithIds.put(com.garrilix.answer.R.id.tv_id_card, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Created once in the constructor and attached to the buttons only on a full rebind; each
     * carries the source id that onPositionClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener nameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when nameEditText's text changes: it reads the current text and writes it into
        // viewModel.withdrawResultLive, the same LiveData that executeBindings shows in this
        // field. With no view model or a null LiveData, the edit is not written back anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.withdrawResultLive
            //         is viewModel.withdrawResultLive.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.withdrawResultLive
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWithdrawResultLive = null;
            // viewModel.withdrawResultLive != null
            boolean viewModelWithdrawResultLiveJavaLangObjectNull = false;

            // this.viewModel is read on every change, not cached, so a view model set later
            // through setViewModel receives the edits.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelWithdrawResultLive = viewModel.getWithdrawResultLive();

                viewModelWithdrawResultLiveJavaLangObjectNull = (viewModelWithdrawResultLive) != (null);
                if (viewModelWithdrawResultLiveJavaLangObjectNull) {
                    // MutableLiveData.setValue must run on the main thread; this holds here
                    // because the watcher fires from edits in the view.
                    viewModelWithdrawResultLive.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for mobileEditText, writing into viewModel.labelText, the value executeBindings
     * shows in that field under bit 0x1.
     */
    private androidx.databinding.InverseBindingListener mobileandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.labelText
            //         is viewModel.labelText.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mobileEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.labelText != null
            boolean viewModelLabelTextJavaLangObjectNull = false;
            // viewModel.labelText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLabelText = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelLabelText = viewModel.getLabelText();

                viewModelLabelTextJavaLangObjectNull = (viewModelLabelText) != (null);
                if (viewModelLabelTextJavaLangObjectNull) {
                    viewModelLabelText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for idCardEditText, writing into viewModel.idCardLive, which executeBindings
     * shows under bit 0x4.
     */
    private androidx.databinding.InverseBindingListener idCardandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.idCardLive
            //         is viewModel.idCardLive.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(idCardEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.idCardLive != null
            boolean viewModelIdCardLiveJavaLangObjectNull = false;
            // viewModel.idCardLive
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelIdCardLive = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelIdCardLive = viewModel.getIdCardLive();

                viewModelIdCardLiveJavaLangObjectNull = (viewModelIdCardLive) != (null);
                if (viewModelIdCardLiveJavaLangObjectNull) {
                    viewModelIdCardLive.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pending-change bits: 0x1 labelText (local field 0), 0x2 withdrawResultLive (field 1), 0x4
     * idCardLive (field 2), 0x8 viewModel, 0x10 listener, 0x20 full rebind. It starts with every
     * bit set, and the constructor's invalidateAll replaces that with 0x20. All reads and writes
     * are under synchronized(this) because setters, LiveData callbacks and executeBindings all
     * touch it.
     */
    private long mDirtyFlags = -1L;

        /**
         * Reached through onFieldChange for local field 0 (labelText). Only a whole-value change
         * (BindingVariables._all) marks bit 0x1 and returns true, so a rebind is scheduled; any
         * other field id returns false and leaves the views alone.
         */
        private boolean onLiveData0Changed(androidx.lifecycle.MutableLiveData<java.lang.String> androidxLifecycleMutableLiveDataJavaLangString, int fieldId) {
            if (fieldId == BindingVariables._all) {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }

        /**
         * Local field 1, withdrawResultLive: marks 0x2, the bit that feeds nameEditText.
         */
        private boolean onLiveData1Changed(androidx.lifecycle.MutableLiveData<java.lang.String> androidxLifecycleMutableLiveDataJavaLangString, int fieldId) {
            if (fieldId == BindingVariables._all) {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }

        /**
         * Local field 2, idCardLive: marks 0x4, the bit that feeds idCardEditText.
         */
        private boolean onLiveData2Changed(androidx.lifecycle.MutableLiveData<java.lang.String> androidxLifecycleMutableLiveDataJavaLangString, int fieldId) {
            if (fieldId == BindingVariables._all) {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
        }

    // Constructor
    public DialogFillReceiverInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root into a 10-slot array: slots 6 to 9 come from
        // sViewsWithIds and the rest from the layout's binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogFillReceiverInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields, matching the three LiveData slots (ids 0
        // to 2) used with updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.garrilix.common.widget.StrokeTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Removes the layout's binding tags from the views now held in fields.
        this.nameEditText.setTag(null);
        this.mobileEditText.setTag(null);
        this.idCardEditText.setTag(null);
        this.confirmButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cancelButton.setTag(null);
        // setRootTag ties this binding to the root view, so looking up the binding from that view
        // returns this instance.
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 2);
        // Ids 1 and 2 are the sourceId values onPositionClick switches on: mCallback1 (id 1) goes
        // on the confirm button and calls onConfirmClick, mCallback2 (id 2) goes on cancel and
        // calls onCancelClick.
        mCallback1 = new PositionClickListener(this, 1);
        // binding generation
        invalidateAll();
    }
        /**
         * Replaces all pending bits with 0x20, which every mask in executeBindings contains, so
         * the next pass reloads all three LiveData values and also reinstalls the text watchers
         * and click listeners.
         */
        @Override
        public void invalidateAll() {
            synchronized(this) {
                    mDirtyFlags = 0x20L;
            }
            requestRebind();
        }

        /**
         * True whenever any bit is set in mDirtyFlags; there is no included binding to consult.
         */
        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Dispatches a generic variable id to the typed setter. An unknown id returns false and
         * changes nothing; a value of the wrong type fails the cast with ClassCastException.
         */
        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
            if (BindingVariables.viewModel == variableId) {
                setViewModel((com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel) variable);
            }
            else if (BindingVariables.listener == variableId) {
                setListener((FillReceiverInfoDialog.ReceiverInfoListener) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }

        /**
         * Marks 0x8, which is part of all three LiveData masks, so swapping view models re-reads
         * and re-registers all three values before the edit texts are updated.
         */
        @Override
        public void setViewModel(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel ViewModel) {
            this.viewModel = ViewModel;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(BindingVariables.viewModel);
            super.requestRebind();
        }
        /**
         * Bit 0x10 appears in no mask in executeBindings, so a new listener leads to a pass that
         * updates no view; clicks read this.listener when they happen.
         */
        @Override
        public void setListener(@Nullable FillReceiverInfoDialog.ReceiverInfoListener Listener) {
            this.listener = Listener;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(BindingVariables.listener);
            super.requestRebind();
        }

        /**
         * Routes LiveData callbacks by the local field id assigned in executeBindings: 0
         * labelText, 1 withdrawResultLive, 2 idCardLive. Returning true makes the base class
         * schedule executeBindings; unknown ids return false.
         */
        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                case 0 :
                    return onLiveData0Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
                case 1 :
                    return onLiveData1Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
                case 2 :
                    return onLiveData2Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            return false;
        }

        @Override
        protected void executeBindings() {
            // Flags are copied and cleared in one locked step, so changes arriving while this pass
            // runs set fresh bits and get their own later pass instead of being lost.
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            // localize variables for thread safety
            // viewModel
            com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel viewModel = this.viewModel;
            // viewModel.withdrawResultLive
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWithdrawResultLive = null;
            // viewModel.labelText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLabelText = null;
            // viewModel.idCardLive
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelIdCardLive = null;
            // viewModel.withdrawResultLive.getValue()
            java.lang.String viewModelWithdrawResultLiveGetValue = null;
            // viewModel.labelText.getValue()
            java.lang.String viewModelLabelTextGetValue = null;
            // viewModel.idCardLive.getValue()
            java.lang.String viewModelIdCardLiveGetValue = null;

            // Each mask joins one LiveData's own bit with 0x8 (view model) and 0x20 (full rebind):
            // 0x29 covers labelText, 0x2a withdrawResultLive, 0x2c idCardLive. Example: a
            // labelText change leaves only 0x1 set, so only the first inner branch runs and only
            // mobileEditText gets new text.
            if ((dirtyFlags & 0x2fL) != 0) {
                if ((dirtyFlags & 0x29L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.labelText
                        viewModelLabelText = viewModel.getLabelText();
                    }
                    // Registration also runs when viewModel is null, passing null, so an observer
                    // left on a previous view model's LiveData is removed and its later changes
                    // stop reaching this binding.
                    updateLiveDataRegistration(0, viewModelLabelText);

                    if (viewModelLabelText != null) {
                        // read viewModel.labelText.getValue()
                        viewModelLabelTextGetValue = viewModelLabelText.getValue();
                    }
                }
                if ((dirtyFlags & 0x2aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.withdrawResultLive
                        viewModelWithdrawResultLive = viewModel.getWithdrawResultLive();
                    }
                    updateLiveDataRegistration(1, viewModelWithdrawResultLive);

                    if (viewModelWithdrawResultLive != null) {
                        // read viewModel.withdrawResultLive.getValue()
                        viewModelWithdrawResultLiveGetValue = viewModelWithdrawResultLive.getValue();
                    }
                }
                if ((dirtyFlags & 0x2cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.idCardLive
                        viewModelIdCardLive = viewModel.getIdCardLive();
                    }
                    updateLiveDataRegistration(2, viewModelIdCardLive);

                    if (viewModelIdCardLive != null) {
                        // read viewModel.idCardLive.getValue()
                        viewModelIdCardLiveGetValue = viewModelIdCardLive.getValue();
                    }
                }
            }
            // Uses the value read above under the same mask; when the view model or LiveData is
            // null the value stays null and the field shows empty text.
            if ((dirtyFlags & 0x2aL) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEditText, viewModelWithdrawResultLiveGetValue);
            }
            // Watchers and click listeners are installed only on a full rebind, so they are
            // attached after construction or invalidateAll, not on every value change.
            if ((dirtyFlags & 0x20L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mobileEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobileandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.idCardEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, idCardandroidTextAttrChanged);
                this.confirmButton.setOnClickListener(mCallback1);
                this.cancelButton.setOnClickListener(mCallback2);
            }
            if ((dirtyFlags & 0x29L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mobileEditText, viewModelLabelTextGetValue);
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idCardEditText, viewModelIdCardLiveGetValue);
            }
        }
        // Listener Stub Implementation
        @Override
        public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
            // sourceId comes from the PositionClickListener instances built in the constructor;
            // any id other than 1 or 2 does nothing.
            boolean listenerJavaLangObjectNull = false;
            switch(sourceId) {
                case 1: {
                    // localize variables for thread safety
                    // listener
                    FillReceiverInfoDialog.ReceiverInfoListener listener = this.listener;
                    // listener != null
                    listenerJavaLangObjectNull = (listener) != (null);
                    if (listenerJavaLangObjectNull) {
                        // A null listener makes the click a no-op.
                        listener.onConfirmClick();
                    }
                    break;
                }
                case 2: {
                    // localize variables for thread safety
                    // listener
                    FillReceiverInfoDialog.ReceiverInfoListener listener = this.listener;
                    // listener != null
                    listenerJavaLangObjectNull = (listener) != (null);
                    if (listenerJavaLangObjectNull) {
                        listener.onCancelClick();
                    }
                    break;
                }
            }
        }
}
