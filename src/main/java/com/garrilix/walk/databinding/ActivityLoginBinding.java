/*
 * Holds typed references to the seven views of the sign-in layout that carry ids, and offers
 * static ways to inflate or bind that layout. Each public entry point that takes no component
 * fetches the default component and forwards to its deprecated twin. That twin hands this layout
 * id to the base class, and the concrete subclass fills the fields through the protected
 * constructor. The fields are final, so each binding keeps the same views for its whole life.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_login (the sign-in page): the status bar spacer, the new-user money and badge, the Alipay and WeChat sign-in buttons (the WeChat one under a group that is hidden at first) and the skip button.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flStatusBar;
    @NonNull
    public final android.widget.TextView tvNewMoney;
    @NonNull
    public final android.widget.ImageView ivNewMoneyBadge;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView dctvAlipayLogin;
    @NonNull
    public final com.hjq.shape.layout.ShapeConstraintLayout sclWechatLogin;
    @NonNull
    public final androidx.constraintlayout.widget.Group gpWechatLogin;
    @NonNull
    public final android.widget.TextView tvBtnJump;

    /**
     * Called only by the concrete subclass, with views it has already collected. The count of
     * observable local fields goes straight to the base class, and each view is stored as given
     * with no null check.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flStatusBar
        , android.widget.TextView tvNewMoney
        , android.widget.ImageView ivNewMoneyBadge
        , com.hjq.shape.view.ShapeTextView dctvAlipayLogin
        , com.hjq.shape.layout.ShapeConstraintLayout sclWechatLogin
        , androidx.constraintlayout.widget.Group gpWechatLogin
        , android.widget.TextView tvBtnJump
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flStatusBar = flStatusBar;
        this.tvNewMoney = tvNewMoney;
        this.ivNewMoneyBadge = ivNewMoneyBadge;
        this.dctvAlipayLogin = dctvAlipayLogin;
        this.sclWechatLogin = sclWechatLogin;
        this.gpWechatLogin = gpWechatLogin;
        this.tvBtnJump = tvBtnJump;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach flag; with attachToRoot false the parent is still
        // used for the root's layout params.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull android.view.View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, com.garrilix.walk.R.layout.activity_login, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, com.garrilix.walk.R.layout.activity_login, null, false, component);
    }
    @Deprecated
    public static ActivityLoginBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The base-class lookup returns a general binding for this layout id, hence the cast.
        return (ActivityLoginBinding)bind(component, view, com.garrilix.walk.R.layout.activity_login);
    }
}
