/*
 * Declares the view fields and the inflate and bind entry points for the QY sign-in dialog layout.
 * The generated subclass fills the fields through the protected constructor and supplies
 * setEventHandler. The public factory methods pass the default data binding component to the
 * deprecated overloads, which inflate or bind R.layout.dialog_answer_qy_sign_in.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.AnswerQYSignInDialog;

public abstract class DialogAnswerQySignInBinding extends ViewDataBinding {
    // variables
    @Bindable
     protected AnswerQYSignInDialog.ClickHandler handler;

    /**
     * Field names differ from the constructor's parameters: adContainer receives the view passed
     * as flAdContainer.
     */
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final RecyclerView gvListOne;
    @NonNull
    public final RecyclerView gvListTwo;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final ImageView ivSubmit;

    /**
     * Receives seven views in a fixed order that the subclass must follow; clSignList and
     * ivSignInBg are not kept, so only five views are reachable as fields.
     */
    protected DialogAnswerQySignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout clSignList
        , android.widget.FrameLayout flAdContainer
        , androidx.recyclerview.widget.RecyclerView gvListOne
        , androidx.recyclerview.widget.RecyclerView gvListTwo
        , androidx.appcompat.widget.AppCompatImageView ivClose
        , androidx.appcompat.widget.AppCompatImageView ivSignInBg
        , android.widget.ImageView ivSubmit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = flAdContainer;
        this.gvListOne = gvListOne;
        this.gvListTwo = gvListTwo;
        this.ivClose = ivClose;
        this.ivSubmit = ivSubmit;
    }

    /**
     * The subclass also routes the viewModel binding variable here, so a layout-level viewModel
     * assignment and a direct call both end up setting handler.
     */
    public abstract void setEventHandler(@Nullable AnswerQYSignInDialog.ClickHandler handler);

    @NonNull
    public static DialogAnswerQySignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogAnswerQySignInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view of this layout that is already inflated, instead of inflating a new one.
     */
    public static DialogAnswerQySignInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogAnswerQySignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return ViewDataBinding.<DialogAnswerQySignInBinding>inflateInternal(inflater, R.layout.dialog_answer_qy_sign_in, root, attachToRoot, component);
    }
    @Deprecated
    public static DialogAnswerQySignInBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogAnswerQySignInBinding)ViewDataBinding.bind(component, view, R.layout.dialog_answer_qy_sign_in);
    }
    @NonNull
    @Deprecated
    public static DialogAnswerQySignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller must attach the returned root itself.
        return ViewDataBinding.<DialogAnswerQySignInBinding>inflateInternal(inflater, R.layout.dialog_answer_qy_sign_in, null, false, component);
    }
}
