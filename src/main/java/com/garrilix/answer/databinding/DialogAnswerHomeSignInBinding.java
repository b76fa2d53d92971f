/*
 * Holds typed references to the views of the dialog_answer_home_sign_in layout: a header and a
 * content area, sign-in and reward grids, back, gift and close images, a stroked title, and day
 * and tip texts. It also holds one bindable variable, viewModel, of type
 * AnswerHomeSignInDialog.ClickHandler. The constructor fixes the view fields once. The inflate
 * overloads funnel into inflateInternal with R.layout.dialog_answer_home_sign_in, and the bind
 * overloads into ViewDataBinding.bind, so callers receive a subclass instance that implements
 * setViewModel.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.AnswerHomeSignInDialog;
import com.garrilix.common.widget.StrokeTextView;

public abstract class DialogAnswerHomeSignInBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final FrameLayout dialogFrame;

  @NonNull
  public final GridView gridSignIn;

  @NonNull
  public final GridView gridReward;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final StrokeTextView tvTitle;

  @NonNull
  public final AppCompatImageView ivGift;

  @NonNull
  public final AppCompatTextView tvDay;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvSignInTip;

  /**
   * setViewModel is abstract here, so the subclass decides how this field is stored and applied to
   * the views.
   */
  @Bindable
  protected AnswerHomeSignInDialog.ClickHandler viewModel;

  /**
   * Each stored field is final and takes the parameter of the same name, so the view references
   * cannot change after construction.
   */
  protected DialogAnswerHomeSignInBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout contentLayout, ConstraintLayout headerLayout,
      FrameLayout dialogFrame, GridView gridSignIn, GridView gridReward, AppCompatImageView ivBack,
      AppCompatImageView ivBack2, StrokeTextView tvTitle, AppCompatImageView ivGift,
      AppCompatTextView tvDay, TextView tvTitleLabel, AppCompatImageView ivClose,
      AppCompatTextView tvSignInTip, AppCompatTextView tvTitle2, AppCompatTextView tvSignInTip2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.dialogFrame = dialogFrame;
    this.gridSignIn = gridSignIn;
    this.gridReward = gridReward;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.ivGift = ivGift;
    this.tvDay = tvDay;
    this.ivClose = ivClose;
    this.tvSignInTip = tvSignInTip;
  }

  public abstract void setViewModel(@Nullable AnswerHomeSignInDialog.ClickHandler viewModel);

  @NonNull
  public static DialogAnswerHomeSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAnswerHomeSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and unattached, so the caller must add the returned root to a
    // window or hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAnswerHomeSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated hierarchy is added to root as well as returned
    // through the binding.
    return ViewDataBinding.<DialogAnswerHomeSignInBinding>inflateInternal(inflater, R.layout.dialog_answer_home_sign_in, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogAnswerHomeSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAnswerHomeSignInBinding>inflateInternal(inflater, R.layout.dialog_answer_home_sign_in, null, false, component);
  }

  public static DialogAnswerHomeSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAnswerHomeSignInBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated dialog_answer_home_sign_in layout.
    return (DialogAnswerHomeSignInBinding)bind(component, view, R.layout.dialog_answer_home_sign_in);
  }
}
