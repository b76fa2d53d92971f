/*
 * Gives typed access to the ten views of R.layout.view_home_top_bar: five AppCompatImageViews,
 * three AppCompatTextViews, a ShapeTextView from com.hjq.shape and a LinearLayout. No bindable
 * variable exists, so screens set text, images and listeners through these fields themselves. The
 * static inflate and bind overloads pass this layout id to ViewDataBinding and return the concrete
 * subclass.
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
 * Typed holder for R.layout.view_home_top_bar.
 */
public abstract class ViewHomeTopBarBinding extends ViewDataBinding {
  /**
   * Like every field here, it is final and set once in the constructor from the subclass's
   * bindings array.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivMusic;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivRedBg;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivSwitchBg;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivTopAnchor;

  /**
   * Declared as com.hjq.shape.view.ShapeTextView, so stv_rule in the layout must be that class or
   * the subclass's cast fails.
   */
  @NonNull
  public final com.hjq.shape.view.ShapeTextView stvRule;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView toTxIv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvLives;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvNextLiveTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvWithdrawLimit;

  /**
   * Exposed as a LinearLayout container; its children have no fields of their own in this class.
   */
  @NonNull
  public final android.widget.LinearLayout viewCgTime;

  /**
   * The ten views come in the order of slots 1 to 10 in the subclass, iv_music first and
   * view_cg_time last. Reordering the parameters without reordering those slots makes the casts
   * there fail.
   */
  protected ViewHomeTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView ivMusic,
      androidx.appcompat.widget.AppCompatImageView ivRedBg,
      androidx.appcompat.widget.AppCompatImageView ivSwitchBg,
      androidx.appcompat.widget.AppCompatImageView ivTopAnchor,
      com.hjq.shape.view.ShapeTextView stvRule,
      androidx.appcompat.widget.AppCompatImageView toTxIv,
      androidx.appcompat.widget.AppCompatTextView tvLives,
      androidx.appcompat.widget.AppCompatTextView tvNextLiveTime,
      androidx.appcompat.widget.AppCompatTextView tvWithdrawLimit,
      android.widget.LinearLayout viewCgTime) {
    // Only the component, the root and the local field count go to ViewDataBinding; the views are
    // kept in the fields below.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMusic = ivMusic;
    this.ivRedBg = ivRedBg;
    this.ivSwitchBg = ivSwitchBg;
    this.ivTopAnchor = ivTopAnchor;
    this.stvRule = stvRule;
    this.toTxIv = toTxIv;
    this.tvLives = tvLives;
    this.tvNextLiveTime = tvNextLiveTime;
    this.tvWithdrawLimit = tvWithdrawLimit;
    this.viewCgTime = viewCgTime;
  }

  @NonNull
  public static ViewHomeTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHomeTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewHomeTopBarBinding>inflateInternal(inflater, R.layout.view_home_top_bar, root, attachToRoot, component);
  }

  /**
   * Same as inflate(inflater, null, false): the view gets no parent and is not attached.
   */
  @NonNull
  public static ViewHomeTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Not marked NonNull; it casts the result of ViewDataBinding.bind for this layout id.
   */
  public static ViewHomeTopBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHomeTopBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewHomeTopBarBinding)bind(component, view, R.layout.view_home_top_bar);
  }
}
