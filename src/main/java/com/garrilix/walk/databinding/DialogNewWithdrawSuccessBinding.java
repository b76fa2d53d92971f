/*
 * Gives typed access to the seven id-bearing views of the withdraw-success dialog, and holds the
 * bindable handler for its taps. Static inflate and bind methods fill in the default component
 * when none is given and pass this layout id to the base class. The subclass hands in the views
 * through the protected constructor and implements setHandler. The handler field starts null, and
 * getHandler returns the last value stored.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of dialog_new_withdraw_success: the card (background by pay type), icon, title, amount, result line, button and the bottom ad container; the handler takes the button and close taps.
 */
public abstract class DialogNewWithdrawSuccessBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llRoot;
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvAmount;
    @NonNull
    public final android.widget.TextView tvResult;
    @NonNull
    public final android.widget.ImageView ivButton;
    @NonNull
    public final android.widget.FrameLayout adContainer;
    @Bindable
    protected com.garrilix.walk.dialog.NewWithdrawSuccessDialog.CloseHandler mHandler;

    /**
     * The parameters follow the field order, which differs from the subclass's slot order: the
     * button comes sixth here but sits in slot 2.
     */
    protected DialogNewWithdrawSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llRoot
        , android.widget.ImageView ivIcon
        , android.widget.TextView tvTitle
        , android.widget.TextView tvAmount
        , android.widget.TextView tvResult
        , android.widget.ImageView ivButton
        , android.widget.FrameLayout adContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llRoot = llRoot;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvAmount = tvAmount;
        this.tvResult = tvResult;
        this.ivButton = ivButton;
        this.adContainer = adContainer;
    }

    /**
     * The subclass stores the handler, raises a dirty bit and notifies observers of the handler
     * property, without reattaching listeners.
     */
    public abstract void setHandler(@Nullable com.garrilix.walk.dialog.NewWithdrawSuccessDialog.CloseHandler handler);

    @Nullable
    public com.garrilix.walk.dialog.NewWithdrawSuccessDialog.CloseHandler getHandler() {
        return mHandler;
    }

    @NonNull
    public static DialogNewWithdrawSuccessBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach flag.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogNewWithdrawSuccessBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogNewWithdrawSuccessBinding bind(@NonNull android.view.View view) {
        // Binds to a view already inflated from this layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogNewWithdrawSuccessBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Reaches the base inflater with this dialog's layout id; the component may be null.
        return androidx.databinding.ViewDataBinding.<DialogNewWithdrawSuccessBinding>inflateInternal(inflater, com.garrilix.walk.R.layout.dialog_new_withdraw_success, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static DialogNewWithdrawSuccessBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogNewWithdrawSuccessBinding>inflateInternal(inflater, com.garrilix.walk.R.layout.dialog_new_withdraw_success, null, false, component);
    }
    @Deprecated
    public static DialogNewWithdrawSuccessBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The base class returns a general binding for this layout id, hence the cast.
        return (DialogNewWithdrawSuccessBinding)bind(component, view, com.garrilix.walk.R.layout.dialog_new_withdraw_success);
    }
}
