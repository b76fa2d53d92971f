/*
 * Abstract binding for the withdraw-success dialog layout. It holds the six views that the
 * concrete subclass takes from the inflated layout, plus a bindable click handler and an Integer
 * type. The inflate and bind factories all pass R.layout.dialog_task_withdraw_success to
 * ViewDataBinding, which returns the concrete class for that layout. The setters are abstract so
 * the subclass can mark state dirty and queue a rebind; the getters only return the stored fields.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;

/**
 * Typed holder for R.layout.dialog_task_withdraw_success.
 */
public abstract class DialogTaskWithdrawSuccessBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivClose;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvAmount;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvButton;

  @NonNull
  public final android.widget.FrameLayout flAdContainer;

  /**
   * The subclass consults this when a tap arrives; while it is null, taps on the close and button
   * views do nothing.
   */
  @Bindable
  protected com.garrilix.answer.mvvm.ui.dialog.TaskWithdrawSuccessDialog.TaskClickHandler mClick;

  /**
   * The subclass reads this to pick the icon: exactly 1 gives one image, and any other value, or
   * null, gives the other.
   */
  @Bindable
  protected java.lang.Integer mType;

  /**
   * The views arrive already cast from the subclass's slot array, slots 1 to 6 in parameter order;
   * the local field count passed is 0.
   */
  protected DialogTaskWithdrawSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView ivClose,
      androidx.appcompat.widget.AppCompatImageView ivIcon,
      androidx.appcompat.widget.AppCompatTextView tvTitle,
      androidx.appcompat.widget.AppCompatTextView tvAmount,
      androidx.appcompat.widget.AppCompatTextView tvButton,
      android.widget.FrameLayout flAdContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvAmount = tvAmount;
    this.tvButton = tvButton;
    this.flAdContainer = flAdContainer;
  }

  public abstract void setClick(@Nullable com.garrilix.answer.mvvm.ui.dialog.TaskWithdrawSuccessDialog.TaskClickHandler click);

  @Nullable
  public com.garrilix.answer.mvvm.ui.dialog.TaskWithdrawSuccessDialog.TaskClickHandler getClick() {
    return mClick;
  }

  public abstract void setType(@Nullable java.lang.Integer type);

  @Nullable
  public java.lang.Integer getType() {
    return mType;
  }

  @NonNull
  public static DialogTaskWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTaskWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTaskWithdrawSuccessBinding>inflateInternal(inflater, R.layout.dialog_task_withdraw_success, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static DialogTaskWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogTaskWithdrawSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTaskWithdrawSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogTaskWithdrawSuccessBinding)bind(component, view, R.layout.dialog_task_withdraw_success);
  }
}
