/*
 * Gives typed access to the withdraw dialog's button and tip label, and holds the bindable
 * controller that receives its taps. The static inflate and bind methods supply the default
 * component when none is passed and forward to the base class with this layout id. The subclass
 * supplies the views through the protected constructor and implements setController. getController
 * returns whatever was last stored, so it is null until a controller is set.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of dialog_home_rta_withdraw: the withdraw button and its label; the controller takes the button and close taps.
 */
public abstract class DialogHomeRtaWithdrawBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout btnWithdraw;
    @NonNull
    public final android.widget.TextView tvWithdrawTip;
    @Bindable
    protected com.garrilix.walk.dialog.HomeRtaWithdrawDialog.Controller mController;

    /**
     * The views arrive already cast from the subclass's slot array; the local field count goes to
     * the base class unchanged.
     */
    protected DialogHomeRtaWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout btnWithdraw
        , android.widget.TextView tvWithdrawTip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnWithdraw = btnWithdraw;
        this.tvWithdrawTip = tvWithdrawTip;
    }

    /**
     * The subclass stores the controller, raises a dirty bit and notifies observers of the
     * controller property.
     */
    public abstract void setController(@Nullable com.garrilix.walk.dialog.HomeRtaWithdrawDialog.Controller controller);

    @Nullable
    public com.garrilix.walk.dialog.HomeRtaWithdrawDialog.Controller getController() {
        return mController;
    }

    @NonNull
    public static DialogHomeRtaWithdrawBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogHomeRtaWithdrawBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogHomeRtaWithdrawBinding bind(@NonNull android.view.View view) {
        // Binds to a view already inflated from this layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogHomeRtaWithdrawBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogHomeRtaWithdrawBinding>inflateInternal(inflater, com.garrilix.walk.R.layout.dialog_home_rta_withdraw, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static DialogHomeRtaWithdrawBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogHomeRtaWithdrawBinding>inflateInternal(inflater, com.garrilix.walk.R.layout.dialog_home_rta_withdraw, null, false, component);
    }
    @Deprecated
    public static DialogHomeRtaWithdrawBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The base class returns a general binding for this layout id, hence the cast.
        return (DialogHomeRtaWithdrawBinding)bind(component, view, com.garrilix.walk.R.layout.dialog_home_rta_withdraw);
    }
}
