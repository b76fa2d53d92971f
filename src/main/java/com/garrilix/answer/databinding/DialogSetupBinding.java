/*
 * Abstract binding for the setup dialog layout. It keeps the four views that the concrete subclass
 * pulls out of the inflated layout, plus two bindable variables: the click handler and the
 * music-open flag. Every inflate and bind factory ends in ViewDataBinding with
 * R.layout.dialog_setup, and the data binding runtime returns the concrete class for that layout.
 * The setters are abstract so the subclass can mark state dirty and schedule a rebind, while the
 * getters only return the stored fields.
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
 * Typed holder for R.layout.dialog_setup.
 */
public abstract class DialogSetupBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivClose;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivMusic;

  @NonNull
  public final android.widget.LinearLayout llMusic;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRules;

  /**
   * The subclass reads this when a tap arrives, not when views bind; while it is null, taps do
   * nothing.
   */
  @Bindable
  protected com.garrilix.answer.mvvm.ui.dialog.SetupDialog.SetupClickHandler mClick;

  /**
   * Nullable on purpose: the subclass shows the open icon only for Boolean.TRUE, so null and FALSE
   * both show the closed one.
   */
  @Bindable
  protected java.lang.Boolean mMusicOpen;

  /**
   * The views arrive already cast from the subclass's slot array; _localFieldCount is the number
   * of observed fields, which the subclass passes as 0.
   */
  protected DialogSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView ivClose,
      androidx.appcompat.widget.AppCompatImageView ivMusic,
      android.widget.LinearLayout llMusic,
      androidx.appcompat.widget.AppCompatTextView tvRules) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivMusic = ivMusic;
    this.llMusic = llMusic;
    this.tvRules = tvRules;
  }

  public abstract void setClick(@Nullable com.garrilix.answer.mvvm.ui.dialog.SetupDialog.SetupClickHandler click);

  @Nullable
  public com.garrilix.answer.mvvm.ui.dialog.SetupDialog.SetupClickHandler getClick() {
    return mClick;
  }

  public abstract void setMusicOpen(@Nullable java.lang.Boolean musicOpen);

  @Nullable
  public java.lang.Boolean getMusicOpen() {
    return mMusicOpen;
  }

  @NonNull
  public static DialogSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSetupBinding>inflateInternal(inflater, R.layout.dialog_setup, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static DialogSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogSetupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSetupBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSetupBinding)bind(component, view, R.layout.dialog_setup);
  }
}
