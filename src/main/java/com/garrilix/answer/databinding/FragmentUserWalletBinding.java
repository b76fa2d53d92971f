/*
 * Declares the typed view holder for the wallet screen layout, R.layout.fragment_user_wallet. The
 * static inflate and bind factories turn the layout, or an existing view tree, into an instance,
 * and the constructor receives the resolved views from a concrete subclass in a fixed order. The
 * two bindable variables, userData and walletData, live in protected fields and change only
 * through abstract setters, which the subclass implements to schedule a rebind. Each
 * non-deprecated factory passes DataBindingUtil.getDefaultComponent() to its deprecated
 * counterpart, so both paths reach inflateInternal or bind with the same layout id.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.R;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.ApiResponse;
import com.garrilix.common.network.Retryable;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.StrokeTextView;

public abstract class FragmentUserWalletBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final LayoutDefaultPageBinding layoutDefaultPage;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final NestedScrollView nslWithdrawTask;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView rvTask;

  @NonNull
  public final StrokeTextView tvBtnWithdraw;

  @NonNull
  public final AppCompatTextView tvChallengeWithdrawTitle;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvNoData;

  @NonNull
  public final AppCompatTextView tvWithdrawAbleNum;

  @NonNull
  public final AppCompatTextView tvWithdrawDetail;

  /**
   * Written by the subclass's setUserData and read there when bindings run; null until a value is
   * set.
   */
  @Bindable
  protected Retryable userData;

  /**
   * Holds the last value given to setWalletData, which the subclass reads when bindings run.
   */
  @Bindable
  protected ApiResponse walletData;

  /**
   * Takes twenty view arguments by position, and many share the AppCompatTextView type, so
   * swapping two compiles but wires the wrong view; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected FragmentUserWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBottomWithdraw, ConstraintLayout clTitleBar, FrameLayout flStatusBar,
      LayoutDefaultPageBinding layoutDefaultPage, AppCompatImageView ivBack,
      NestedScrollView nslWithdrawTask, PullRefreshLayout pullRefreshLayout, RecyclerView rvTask,
      StrokeTextView tvBtnWithdraw, AppCompatTextView tvChallengeWithdrawTitle,
      AppCompatTextView tvDescription, AppCompatTextView tvNoData, AppCompatTextView tvTitle,
      AppCompatTextView tvWithdrawAbleNum, AppCompatTextView tvWithdrawAbleTitle,
      AppCompatTextView tvWithdrawDetail, View vBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flStatusBar = flStatusBar;
    this.layoutDefaultPage = layoutDefaultPage;
    this.ivBack = ivBack;
    this.nslWithdrawTask = nslWithdrawTask;
    this.pullRefreshLayout = pullRefreshLayout;
    this.rvTask = rvTask;
    this.tvBtnWithdraw = tvBtnWithdraw;
    this.tvChallengeWithdrawTitle = tvChallengeWithdrawTitle;
    this.tvDescription = tvDescription;
    this.tvNoData = tvNoData;
    this.tvWithdrawAbleNum = tvWithdrawAbleNum;
    this.tvWithdrawDetail = tvWithdrawDetail;
  }

  public abstract void setUserData(@Nullable Retryable userData);

  public abstract void setWalletData(@Nullable ApiResponse walletData);

  @NonNull
  public static FragmentUserWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
    // inflated view; the default binding component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserWalletBinding>inflateInternal(inflater, R.layout.fragment_user_wallet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentUserWalletBinding>inflateInternal(inflater, R.layout.fragment_user_wallet, null, false, component);
  }

  public static FragmentUserWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserWalletBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a tree inflated from fragment_user_wallet; the result of the
    // generic bind is cast to this type.
    return (FragmentUserWalletBinding)bind(component, view, R.layout.fragment_user_wallet);
  }
}
