/*
 * Gives typed access to the avatar and text views of R.layout.item_rolling_info_dialog and to the
 * BroadcastItem they show. These are the same id names as item_rolling_info but a separate layout,
 * so bind checks against this layout id. The static methods return the concrete subclass, and
 * setItem is left for it to implement.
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
 * Typed holder for R.layout.item_rolling_info_dialog.
 */
public abstract class ItemRollingInfoDialogBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view found for iv_avatar in this dialog layout.
   */
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivAvatar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvContent;

  /**
   * Written only by the subclass's setItem; null is allowed and is what getItem returns before any
   * set.
   */
  @Bindable
  protected com.garrilix.common.bean.qcjb.AnswerRollingBean.BroadcastItem mItem;

  /**
   * The order ivAvatar, then tvContent must match slots 1 and 2 of the subclass's bindings array.
   */
  protected ItemRollingInfoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.imageview.ShapeableImageView ivAvatar,
      androidx.appcompat.widget.AppCompatTextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvContent = tvContent;
  }

  public abstract void setItem(@Nullable com.garrilix.common.bean.qcjb.AnswerRollingBean.BroadcastItem item);

  @Nullable
  public com.garrilix.common.bean.qcjb.AnswerRollingBean.BroadcastItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemRollingInfoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRollingInfoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRollingInfoDialogBinding>inflateInternal(inflater, R.layout.item_rolling_info_dialog, root, attachToRoot, component);
  }

  /**
   * Same as inflate(inflater, null, false): no parent is given and the view is not attached.
   */
  @NonNull
  public static ItemRollingInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Not marked NonNull, unlike inflate; the result is a cast of what ViewDataBinding.bind gives
   * for this layout id.
   */
  public static ItemRollingInfoDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRollingInfoDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRollingInfoDialogBinding)bind(component, view, R.layout.item_rolling_info_dialog);
  }
}
