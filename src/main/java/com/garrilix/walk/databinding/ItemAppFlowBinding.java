/*
 * Gives typed access to the logo, description and button of one carousel entry, and offers static
 * ways to inflate or bind that layout. There is no bindable variable. Entry points without a
 * component fetch the default one and forward to the deprecated overloads, which pass this layout
 * id to the base class. The concrete subclass fills the three final fields through the protected
 * constructor.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_app_flow, one app of the header's download carousel: logo, description, button.
 */
public abstract class ItemAppFlowBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivLogo;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvBtn;

    /**
     * The views are stored as given; the local field count goes to the base class unchanged.
     */
    protected ItemAppFlowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivLogo
        , android.widget.TextView tvDesc
        , android.widget.TextView tvBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLogo = ivLogo;
        this.tvDesc = tvDesc;
        this.tvBtn = tvBtn;
    }

    @NonNull
    public static ItemAppFlowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach flag; the parent supplies layout params even when
        // not attached.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAppFlowBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAppFlowBinding bind(@NonNull android.view.View view) {
        // Binds to a view already inflated from this layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemAppFlowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemAppFlowBinding>inflateInternal(inflater, com.garrilix.walk.R.layout.item_app_flow, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemAppFlowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemAppFlowBinding>inflateInternal(inflater, com.garrilix.walk.R.layout.item_app_flow, null, false, component);
    }
    @Deprecated
    public static ItemAppFlowBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The base class returns a general binding for this layout id, hence the cast.
        return (ItemAppFlowBinding)bind(component, view, com.garrilix.walk.R.layout.item_app_flow);
    }
}
