/*
 * Declares the result dialog binding's public view fields, its two bindable variables (a click
 * handler and an Integer type) and the inflate and bind factories for
 * R.layout.dialog_answer_result. The generated subclass supplies the views through the protected
 * constructor. It also implements setEventHandler and setType, which store into handler and mType
 * and schedule a rebind.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.AnswerResultDialog;
import com.garrilix.common.widget.StrokeTextView;

public abstract class DialogAnswerResultBinding extends ViewDataBinding {
    // variables
    @Bindable
     protected AnswerResultDialog.ClickHandler handler;
    /**
     * May be null; DialogAnswerResultBindingImpl unboxes it with null read as 0 when choosing
     * which section to show and which background to use.
     */
    @Bindable
     protected Integer mType;

    /**
     * layoutBottom and layoutTop receive the views passed as clBottom and clTop.
     */
    @NonNull
    public final ConstraintLayout layoutBottom;
    @NonNull
    public final ConstraintLayout layoutTop;
    @NonNull
    public final AppCompatImageView ivBg;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final StrokeTextView tvBtnOne;
    @NonNull
    public final StrokeTextView tvBtnTwo;
    @NonNull
    public final AppCompatTextView tvAwardDes;
    @NonNull
    public final AppCompatTextView tvPassNumDes;
    @NonNull
    public final AppCompatTextView tvRentNum;
    @NonNull
    public final AppCompatTextView tvTotalNum;

    /**
     * Takes fifteen views in a fixed order; ivRedPocketWelcome, tvRegretFail, tvSuccess, vLine and
     * vLineTwo are received but not stored, so ten become fields.
     */
    protected DialogAnswerResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout clBottom
        , androidx.constraintlayout.widget.ConstraintLayout clTop
        , androidx.appcompat.widget.AppCompatImageView ivBg
        , androidx.appcompat.widget.AppCompatImageView ivClose
        , androidx.appcompat.widget.AppCompatImageView ivRedPocketWelcome
        , com.garrilix.common.widget.StrokeTextView tvBtnOne
        , com.garrilix.common.widget.StrokeTextView tvBtnTwo
        , androidx.appcompat.widget.AppCompatTextView tvAwardDes
        , androidx.appcompat.widget.AppCompatTextView tvPassNumDes
        , androidx.appcompat.widget.AppCompatTextView tvRegretFail
        , androidx.appcompat.widget.AppCompatTextView tvRentNum
        , androidx.appcompat.widget.AppCompatTextView tvSuccess
        , androidx.appcompat.widget.AppCompatTextView tvTotalNum
        , android.view.View vLine
        , android.view.View vLineTwo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutBottom = clBottom;
        this.layoutTop = clTop;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.tvBtnOne = tvBtnOne;
        this.tvBtnTwo = tvBtnTwo;
        this.tvAwardDes = tvAwardDes;
        this.tvPassNumDes = tvPassNumDes;
        this.tvRentNum = tvRentNum;
        this.tvTotalNum = tvTotalNum;
    }

    public abstract void setEventHandler(@Nullable AnswerResultDialog.ClickHandler handler);
    /**
     * In DialogAnswerResultBindingImpl the new value reaches the views only on the next binding
     * pass, where 0, 1 and any other value each pick a different visibility and background.
     */
    public abstract void setType(@Nullable Integer type);
    @Nullable
    public Integer getType() {
        // Returns the last value given to setType, or null if setType was never called.
        return mType;
    }

    @NonNull
    public static DialogAnswerResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default data binding component; attachToRoot decides whether the inflated view
        // is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogAnswerResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an existing view of this layout rather than inflating a new one.
     */
    public static DialogAnswerResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogAnswerResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogAnswerResultBinding>inflateInternal(inflater, R.layout.dialog_answer_result, root, attachToRoot, component);
    }
    @Deprecated
    public static DialogAnswerResultBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogAnswerResultBinding)ViewDataBinding.bind(component, view, R.layout.dialog_answer_result);
    }
    @NonNull
    @Deprecated
    public static DialogAnswerResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, leaving the root unattached for the caller to place.
        return ViewDataBinding.<DialogAnswerResultBinding>inflateInternal(inflater, R.layout.dialog_answer_result, null, false, component);
    }
}
