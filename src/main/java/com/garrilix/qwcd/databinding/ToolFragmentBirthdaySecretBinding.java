/*
 * Declares the abstract binding for the birthday-secret layout, tool_fragment_birthday_secret. It
 * holds final references to the views the layout exposes and two bindable variables, a view model
 * and a click handler. Its static factories inflate or bind that layout. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones, and all of
 * them end in ViewDataBinding's inflateInternal or bind with the same layout id. A concrete
 * subclass supplies the view references through the protected constructor and implements the two
 * setters.
 */
package com.garrilix.qwcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeView;
import com.garrilix.qwcd.R;
import com.garrilix.qwcd.ui.fragment.ToolBirthdaySecretFragment;
import com.garrilix.qwcd.viewmodel.ToolBirthdayPasswordViewModel;

/**
 * 生日密码
 */
public abstract class ToolFragmentBirthdaySecretBinding extends ViewDataBinding {
  /**
   * View references are assigned once in the constructor from the mapped view array and never
   * reassigned.
   */
  @NonNull
  public final RecyclerView contentRv;

  @NonNull
  public final FrameLayout flTranslucent;

  /**
   * This is the binding of an included layout, not a plain view, so its refreshes and lifecycle go
   * through that binding.
   */
  @NonNull
  public final ComponentBarViewBinding componentBar;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Protected so the implementation's setters and binding pass can read it; it is null until a
   * setter assigns it.
   */
  @Bindable
  protected ToolBirthdayPasswordViewModel viewModel;

  @Bindable
  protected ToolBirthdaySecretFragment.ProxyClick handler;

  /**
   * The layout1 and shapeView1 arguments are accepted but not stored. The parameter named
   * subtitleText is stored in messageText, and textView2 is stored in subtitleText, so argument
   * order decides which view each field refers to.
   */
  protected ToolFragmentBirthdaySecretBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView contentRv, FrameLayout flTranslucent, ComponentBarViewBinding componentBar,
      ShapeLinearLayout layout1, ShapeView shapeView1, TextView subtitleText,
      TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRv = contentRv;
    this.flTranslucent = flTranslucent;
    this.componentBar = componentBar;
    this.messageText = subtitleText;
    this.subtitleText = textView2;
  }

  /**
   * The view only changes after the rebind that the implementation requests has run.
   */
  public abstract void setViewModel(@Nullable ToolBirthdayPasswordViewModel viewModel);

  public abstract void setHandler(@Nullable ToolBirthdaySecretFragment.ProxyClick handler);

  @NonNull
  public static ToolFragmentBirthdaySecretBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when it is true, the inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentBirthdaySecretBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentBirthdaySecretBinding>inflateInternal(inflater, R.layout.tool_fragment_birthday_secret, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentBirthdaySecretBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentBirthdaySecretBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root gets no parent layout params and the
    // caller must attach it.
    return ViewDataBinding.<ToolFragmentBirthdaySecretBinding>inflateInternal(inflater, R.layout.tool_fragment_birthday_secret, null, false, component);
  }

  public static ToolFragmentBirthdaySecretBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentBirthdaySecretBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root inflated from tool_fragment_birthday_secret, because the
    // result is cast to this type.
    return (ToolFragmentBirthdaySecretBinding)bind(component, view, R.layout.tool_fragment_birthday_secret);
  }
}
