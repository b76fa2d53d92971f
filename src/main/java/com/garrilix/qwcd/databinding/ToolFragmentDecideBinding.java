/*
 * Declares the binding for the decide layout and exposes its web view and its loading progress bar
 * as final fields that the constructor sets. Every static inflate and bind overload ends in
 * inflateInternal or bind with R.layout.tool_fragment_decide. When the caller gives no component,
 * DataBindingUtil's default component is used, and the result is cast to this type.
 */
package com.garrilix.qwcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.webview.JLWebView;
import com.garrilix.qwcd.R;

public abstract class ToolFragmentDecideBinding extends ViewDataBinding {
  @NonNull
  public final JLWebView jlWebView;

  @NonNull
  public final ProgressBar pbLoad;

  /**
   * The local field count passed here is the number of observable fields the subclass registers.
   */
  protected ToolFragmentDecideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JLWebView jlWebView, ProgressBar pbLoad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jlWebView = jlWebView;
    this.pbLoad = pbLoad;
  }

  @NonNull
  public static ToolFragmentDecideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentDecideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the new root is not attached and takes no layout params from a
    // container.
    return inflate(inflater, null , false, component);
  }

  @NonNull
  public static ToolFragmentDecideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentDecideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The type argument only fixes the return type; the concrete object comes from the binding
    // lookup for this layout id.
    return ViewDataBinding.<ToolFragmentDecideBinding>inflateInternal(inflater, R.layout.tool_fragment_decide, root, attachToRoot, component);
  }

  public static ToolFragmentDecideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentDecideBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the view was inflated from the decide layout.
    return (ToolFragmentDecideBinding)bind(component, view, R.layout.tool_fragment_decide);
  }
}
