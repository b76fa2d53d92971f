/*
 * Declares the typed view fields and the click and selectWay variables for the withdraw-way dialog
 * layout, plus static inflate and bind entry points. Storing the variables and updating the views
 * is left to DialogSelectWithdrawWayBindingImpl. Every inflate overload funnels into
 * inflateInternal with this layout's id and the chosen component, and bind goes through the data
 * binding mapper with the same id.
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
 * Typed holder for R.layout.dialog_select_withdraw_way.
 */
public abstract class DialogSelectWithdrawWayBinding extends ViewDataBinding {
  /**
   * The view fields are filled once by the constructor from the mapped layout and are never
   * reassigned.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivClose;

  @NonNull
  public final android.widget.LinearLayout llWechat;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivWechatCheck;

  @NonNull
  public final android.widget.LinearLayout llAlipay;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivAlipayCheck;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSubmit;

  /**
   * Written by the subclass's setClick and read when a tap arrives; it may be null.
   */
  @Bindable
  protected com.garrilix.answer.mvvm.ui.dialog.SelectWithdrawWayDialog.WayClickHandler mClick;

  /**
   * Null means no way is chosen, and the subclass then checks neither option.
   */
  @Bindable
  protected java.lang.Integer mSelectWay;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * 0.
   */
  protected DialogSelectWithdrawWayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView ivClose,
      android.widget.LinearLayout llWechat,
      androidx.appcompat.widget.AppCompatImageView ivWechatCheck,
      android.widget.LinearLayout llAlipay,
      androidx.appcompat.widget.AppCompatImageView ivAlipayCheck,
      androidx.appcompat.widget.AppCompatTextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llWechat = llWechat;
    this.ivWechatCheck = ivWechatCheck;
    this.llAlipay = llAlipay;
    this.ivAlipayCheck = ivAlipayCheck;
    this.tvSubmit = tvSubmit;
  }

  public abstract void setClick(@Nullable com.garrilix.answer.mvvm.ui.dialog.SelectWithdrawWayDialog.WayClickHandler click);

  @Nullable
  public com.garrilix.answer.mvvm.ui.dialog.SelectWithdrawWayDialog.WayClickHandler getClick() {
    return mClick;
  }

  public abstract void setSelectWay(@Nullable java.lang.Integer selectWay);

  @Nullable
  public java.lang.Integer getSelectWay() {
    return mSelectWay;
  }

  @NonNull
  public static DialogSelectWithdrawWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component, which is nullable.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectWithdrawWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectWithdrawWayBinding>inflateInternal(inflater, R.layout.dialog_select_withdraw_way, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectWithdrawWayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller adds the root view itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogSelectWithdrawWayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectWithdrawWayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the mapper returns this layout's binding; this module's mapper
    // rejects a view whose tag is not layout/dialog_select_withdraw_way_0.
    return (DialogSelectWithdrawWayBinding)bind(component, view, R.layout.dialog_select_withdraw_way);
  }
}
