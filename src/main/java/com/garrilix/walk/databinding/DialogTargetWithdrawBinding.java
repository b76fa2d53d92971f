/*
 * Gives typed access to the target-withdraw dialog's amount label and button, and holds the
 * bindable handler for its taps. Static inflate and bind methods supply the default component when
 * none is given and pass this layout id to the base class. The subclass hands in the views through
 * the protected constructor and implements setHandler. getHandler returns the last handler stored,
 * which is null at first.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of dialog_target_withdraw: the amount and the withdraw button; the handler takes the button and close taps.
 */
public abstract class DialogTargetWithdrawBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvMoney;
    @NonNull
    public final android.widget.TextView btnWithdraw;
    @Bindable
    protected com.garrilix.walk.dialog.TargetWithdrawDialog.WithdrawClickHandler mHandler;

    /**
     * The amount label comes first and the button second here, though in the subclass the button
     * has the lower slot (2 against 3).
     */
    protected DialogTargetWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvMoney
        , android.widget.TextView btnWithdraw
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMoney = tvMoney;
        this.btnWithdraw = btnWithdraw;
    }

    /**
     * The subclass stores the handler and raises a dirty bit without reattaching listeners.
     */
    public abstract void setHandler(@Nullable com.garrilix.walk.dialog.TargetWithdrawDialog.WithdrawClickHandler handler);

    @Nullable
    public com.garrilix.walk.dialog.TargetWithdrawDialog.WithdrawClickHandler getHandler() {
        return mHandler;
    }

    @NonNull
    public static DialogTargetWithdrawBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogTargetWithdrawBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogTargetWithdrawBinding bind(@NonNull android.view.View view) {
        // Binds to a view already inflated from this layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogTargetWithdrawBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogTargetWithdrawBinding>inflateInternal(inflater, com.garrilix.walk.R.layout.dialog_target_withdraw, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static DialogTargetWithdrawBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogTargetWithdrawBinding>inflateInternal(inflater, com.garrilix.walk.R.layout.dialog_target_withdraw, null, false, component);
    }
    @Deprecated
    public static DialogTargetWithdrawBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The base class returns a general binding for this layout id, hence the cast.
        return (DialogTargetWithdrawBinding)bind(component, view, com.garrilix.walk.R.layout.dialog_target_withdraw);
    }
}
