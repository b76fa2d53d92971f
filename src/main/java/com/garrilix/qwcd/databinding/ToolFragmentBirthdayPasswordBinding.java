/*
 * Declares the typed binding for the tool_fragment_birthday_password layout. It exposes final
 * handles to the included component bar, a translucent FrameLayout, a clickable ShapeFrameLayout
 * and three TextViews, and keeps a bindable view model and click proxy. Callers get an instance
 * through inflate or bind. The overloads without a component supply DataBindingUtil's default
 * component and delegate to the deprecated overloads, which go to ViewDataBinding with this layout
 * id. ToolFragmentBirthdayPasswordBindingImpl implements the abstract setters and fills titleText
 * from the view model's password text.
 */
package com.garrilix.qwcd.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.garrilix.qwcd.ui.fragment.ToolBirthdayPasswordFragment;
import com.garrilix.qwcd.viewmodel.ToolBirthdayPasswordViewModel;

public abstract class ToolFragmentBirthdayPasswordBinding extends ViewDataBinding {
    /**
     * Each public handle is final and assigned once in the constructor.
     */
    @NonNull
    public final TextView contentText;
    @NonNull
    public final android.widget.FrameLayout translucentLayout;
    /**
     * Binding of the included component_bar_view layout, not a plain View. The subclass forwards
     * invalidation and lifecycle to it.
     */
    @NonNull
    public final ComponentBarViewBinding componentBarView;
    @NonNull
    public final ShapeFrameLayout shapeFrameLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descText;
    /**
     * The subclass reads getPasswordText from this model during its bind pass. Change it through
     * setViewModel so the change is marked dirty.
     */
    @Bindable
    protected ToolBirthdayPasswordViewModel mViewModel;
    /**
     * Target for the birthday select and confirm clicks. Clicks are ignored while it is null.
     */
    @Bindable
    protected ToolBirthdayPasswordFragment.ProxyClick mProxyClick;

    protected ToolFragmentBirthdayPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView contentText
        , android.widget.FrameLayout translucentLayout
        , ComponentBarViewBinding componentBarView
        , ShapeFrameLayout shapeFrameLayout
        , com.hjq.shape.view.ShapeView shapeView1
        , TextView textView1
        , TextView titleText
        , TextView descText
    ) {
        // _localFieldCount is how many observed fields the subclass tracks.
        // ToolFragmentBirthdayPasswordBindingImpl passes 2.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentText = contentText;
        this.translucentLayout = translucentLayout;
        this.componentBarView = componentBarView;
        this.shapeFrameLayout = shapeFrameLayout;
        this.titleText = titleText;
        this.descText = descText;
    }
    /**
     * Implementations store the model, set its dirty bit and request a rebind.
     */
    public abstract void setViewModel(@Nullable com.garrilix.qwcd.viewmodel.ToolBirthdayPasswordViewModel viewModel);
    /**
     * Implementations store the handler. Clicks read it when they happen.
     */
    public abstract void setProxyClick(@Nullable com.garrilix.qwcd.ui.fragment.ToolBirthdayPasswordFragment.ProxyClick proxyClick);
    @NonNull
    public static ToolFragmentBirthdayPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root may be null. attachToRoot decides whether the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ToolFragmentBirthdayPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, so attaching the returned root view is the caller's job.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ToolFragmentBirthdayPasswordBinding bind(@NonNull android.view.View view) {
        // view must be the root of a layout inflated from tool_fragment_birthday_password.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout into the given root; the binding component is passed as Object.
     */
    @Deprecated
    @NonNull
    public static ToolFragmentBirthdayPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ToolFragmentBirthdayPasswordBinding>inflateInternal(inflater, com.garrilix.qwcd.R.layout.tool_fragment_birthday_password, root, attachToRoot, component);
    }
    /**
     * Inflates the layout without a parent; the binding component is passed as Object.
     */
    @Deprecated
    @NonNull
    public static ToolFragmentBirthdayPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ToolFragmentBirthdayPasswordBinding>inflateInternal(inflater, com.garrilix.qwcd.R.layout.tool_fragment_birthday_password, null, false, component);
    }
    /**
     * Binds an already inflated view; the binding component is passed as Object.
     */
    @Deprecated
    public static ToolFragmentBirthdayPasswordBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast is valid only because this layout id maps to this binding type.
        return (ToolFragmentBirthdayPasswordBinding)bind(component, view, com.garrilix.qwcd.R.layout.tool_fragment_birthday_password);
    }
}
