/*
 * Declares the typed binding for the tool_about_us_fragment layout. It gives callers final handles
 * to the included title bar binding, three option rows and a title TextView, and keeps two
 * bindable variables: a view model and a click proxy. Callers get an instance through inflate or
 * bind. The overloads without a component fill in DataBindingUtil's default component and delegate
 * to the deprecated overloads that take it as Object, which go to ViewDataBinding with this layout
 * id. A subclass such as ToolAboutUsFragmentBindingImpl implements the abstract setters and does
 * the actual binding.
 */
package com.garrilix.qwcd.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.ToolTitleBarBinding;
import com.garrilix.qwcd.ui.fragment.ToolAboutUsFragment;
import com.garrilix.qwcd.viewmodel.ToolAboutUsModel;

public abstract class ToolAboutUsFragmentBinding extends ViewDataBinding {
    /**
     * The public view handles are assigned once in the constructor and never reassigned.
     */
    @NonNull
    public final ToolTitleBarBinding toolTitleBar;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat layoutOption1;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat layoutOption3;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat layoutOption2;
    @NonNull
    public final TextView titleText;
    /**
     * Read by the subclass during its bind pass to pull the app version text. Set it through
     * setViewModel, not directly, so the change is marked dirty.
     */
    @Bindable
    protected ToolAboutUsModel mViewModel;
    /**
     * Handler that option-row clicks are sent to. When it is null, the subclass ignores the
     * clicks.
     */
    @Bindable
    protected ToolAboutUsFragment.ProxyClick mProxyClick;

    protected ToolAboutUsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView appCompatImageView4
        , ToolTitleBarBinding toolTitleBar
        , androidx.appcompat.widget.LinearLayoutCompat layoutOption1
        , androidx.appcompat.widget.LinearLayoutCompat layoutOption3
        , androidx.appcompat.widget.LinearLayoutCompat layoutOption2
        , TextView titleText
        , android.view.View view2
        , android.view.View view3
    ) {
        // _localFieldCount is how many observed fields the subclass tracks.
        // ToolAboutUsFragmentBindingImpl passes 2.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolTitleBar = toolTitleBar;
        this.layoutOption1 = layoutOption1;
        this.layoutOption3 = layoutOption3;
        this.layoutOption2 = layoutOption2;
        this.titleText = titleText;
    }
    /**
     * Implementations store the model, mark it dirty, notify observers and request a rebind.
     */
    public abstract void setViewModel(@Nullable com.garrilix.qwcd.viewmodel.ToolAboutUsModel viewModel);
    /**
     * Implementations store the handler so later clicks use it.
     */
    public abstract void setProxyClick(@Nullable com.garrilix.qwcd.ui.fragment.ToolAboutUsFragment.ProxyClick proxyClick);
    @NonNull
    public static ToolAboutUsFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root may be null. When attachToRoot is true, the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ToolAboutUsFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the caller is responsible for attaching the returned root
        // view.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ToolAboutUsFragmentBinding bind(@NonNull android.view.View view) {
        // view must be the root of a layout inflated from tool_about_us_fragment.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout into the given root; the binding component is passed as Object.
     */
    @Deprecated
    @NonNull
    public static ToolAboutUsFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ToolAboutUsFragmentBinding>inflateInternal(inflater, com.garrilix.qwcd.R.layout.tool_about_us_fragment, root, attachToRoot, component);
    }
    /**
     * Inflates the layout without a parent; the binding component is passed as Object.
     */
    @Deprecated
    @NonNull
    public static ToolAboutUsFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ToolAboutUsFragmentBinding>inflateInternal(inflater, com.garrilix.qwcd.R.layout.tool_about_us_fragment, null, false, component);
    }
    /**
     * Binds an already inflated view; the binding component is passed as Object.
     */
    @Deprecated
    public static ToolAboutUsFragmentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast holds only because the layout id passed here belongs to this binding type.
        return (ToolAboutUsFragmentBinding)bind(component, view, com.garrilix.qwcd.R.layout.tool_about_us_fragment);
    }
}
