/*
 * Abstract data binding for the default page layout, with three bindable variables: the request
 * state as an ApiResponse, the Retryable that can ask again, and an error message. The getters
 * here return the stored fields, while the setters are abstract and left to a subclass. The three
 * views are final fields set once in the constructor. The inflate and bind overloads work as in
 * the title bar binding, taking the component from DataBindingUtil when none is given.
 */
package com.garrilix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.R;
import com.garrilix.common.network.ApiResponse;
import com.garrilix.common.network.Retryable;

/**
 * The page shown in place of a screen's content while its data loads, failed or came back empty:
 * pageState is the request's state, userData the page that can ask again, errorMsg an error of its
 * own (a web page that did not load).
 */
public abstract class LayoutDefaultPageBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvRetry;

  @Bindable
  protected ApiResponse mPageState;

  @Bindable
  protected Retryable mUserData;

  /**
   * Kept apart from the page state, so a message can be shown even when the request itself did not
   * fail.
   */
  @Bindable
  protected String mErrorMsg;

  protected LayoutDefaultPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbLoading, AppCompatTextView tvMessage, AppCompatTextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbLoading = pbLoading;
    this.tvMessage = tvMessage;
    this.tvRetry = tvRetry;
  }

  /**
   * Abstract: the implementing subclass decides how the value reaches the views, while
   * getPageState only reads the field.
   */
  public abstract void setPageState(@Nullable ApiResponse pageState);

  @Nullable
  public ApiResponse getPageState() {
    return mPageState;
  }

  /**
   * Takes a nullable Retryable; this class does nothing to stop a null one from being stored.
   */
  public abstract void setUserData(@Nullable Retryable userData);

  @Nullable
  public Retryable getUserData() {
    return mUserData;
  }

  public abstract void setErrorMsg(@Nullable String errorMsg);

  @Nullable
  public String getErrorMsg() {
    return mErrorMsg;
  }

  @NonNull
  public static LayoutDefaultPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDefaultPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties the inflated view to this binding; a different id would give a view this
    // cast cannot hold.
    return ViewDataBinding.<LayoutDefaultPageBinding>inflateInternal(inflater, R.layout.layout_default_page, root, attachToRoot, component);
  }

  public static LayoutDefaultPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDefaultPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was laid out from layout_default_page, which is the id
    // passed in.
    return (LayoutDefaultPageBinding)bind(component, view, R.layout.layout_default_page);
  }
}
