/*
 * Abstract data binding for the title bar layout. It exposes the Toolbar and the title TextView as
 * final fields, set once by the constructor, and offers static inflate and bind factories. The
 * inflate overloads funnel into the four-argument one, which calls ViewDataBinding.inflateInternal
 * with the layout id; the bind overloads funnel into bind(view, component). Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.garrilix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.R;

/**
 * Typed holder for R.layout.layout_base_titlebar.
 */
public abstract class LayoutBaseTitlebarBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar tbTitleBar;

  @NonNull
  public final android.widget.TextView tvTitle;

  protected LayoutBaseTitlebarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.Toolbar tbTitleBar,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    // Both views are assigned once here and never change for the life of this binding.
    this.tbTitleBar = tbTitleBar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutBaseTitlebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBaseTitlebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type without a cast.
    return ViewDataBinding.<LayoutBaseTitlebarBinding>inflateInternal(inflater, R.layout.layout_base_titlebar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBaseTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the inflated root comes back unattached and
    // the caller must add it to a parent.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutBaseTitlebarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBaseTitlebarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed with the view so the library can match the view to this layout
    // before the cast.
    return (LayoutBaseTitlebarBinding)bind(component, view, R.layout.layout_base_titlebar);
  }
}
