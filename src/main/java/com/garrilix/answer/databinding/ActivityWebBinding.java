/*
 * Gives typed access to the views of the activity_web layout (a translucent frame, a web view, a
 * load progress bar, a relative container and the bindings of two included layouts), together with
 * two bindable variables, errorMsg and userInfo. Every inflate overload ends in inflateInternal
 * with R.layout.activity_web, and both bind overloads end in ViewDataBinding.bind, so callers
 * receive an instance of the concrete subclass. That subclass implements the setters and pushes
 * the variables into the included default page. The getters return whatever the setters last
 * stored.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;
import com.garrilix.common.databinding.LayoutBaseTitlebarBinding;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.Retryable;
import com.garrilix.common.webview.JLWebView;

public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final LayoutDefaultPageBinding layoutDefaultPage;

  @NonNull
  public final LayoutBaseTitlebarBinding layoutBaseTitlebar;

  @NonNull
  public final JLWebView jlWebView;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final RelativeLayout relativeRoot;

  /**
   * Stored by the subclass setter and read back by getErrorMsg; the subclass compares it with a
   * network error string to decide the default page's visibility.
   */
  @Bindable
  protected String errorMsg;

  @Bindable
  protected Retryable userInfo;

  /**
   * The view fields are final, so every view reference is fixed here once; _localFieldCount tells
   * the base class how many observable fields the subclass tracks.
   */
  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTranslucent, LayoutDefaultPageBinding layoutDefaultPage,
      LayoutBaseTitlebarBinding layoutBaseTitlebar, JLWebView jlWebView, ProgressBar pbLoad,
      RelativeLayout relativeRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.layoutDefaultPage = layoutDefaultPage;
    this.layoutBaseTitlebar = layoutBaseTitlebar;
    this.jlWebView = jlWebView;
    this.pbLoad = pbLoad;
    this.relativeRoot = relativeRoot;
  }

  public abstract void setErrorMsg(@Nullable String errorMsg);

  public abstract void setUserInfo(@Nullable Retryable userInfo);

  @Nullable
  public String getErrorMsg() {
    return errorMsg;
  }

  @Nullable
  public Retryable getUserInfo() {
    return userInfo;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil, which is null unless one was
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false, component);
  }

  public static ActivityWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated activity_web layout.
    return (ActivityWebBinding)bind(component, view, R.layout.activity_web);
  }
}
