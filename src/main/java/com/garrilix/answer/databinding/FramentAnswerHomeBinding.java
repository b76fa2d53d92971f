/*
 * Declares the typed holder for the answer home screen, R.layout.frament_answer_home. The inflate
 * and bind factories resolve a view tree into an instance, and the constructor stores the resolved
 * views and nested bindings in public final fields. Three bindable variables, walletData, userData
 * and homeState, sit in protected fields. They change only through abstract setters that a
 * concrete subclass implements, while the getters here just return the stored fields, which are
 * null until a setter runs. Each non-deprecated factory supplies
 * DataBindingUtil.getDefaultComponent() and delegates to a deprecated overload, which reaches
 * inflateInternal or bind with the layout id.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.ApiResponse;
import com.garrilix.common.network.Retryable;
import com.garrilix.common.widget.PullRefreshLayout;

/**
 * Typed holder for R.layout.frament_answer_home. Besides its own views, it exposes three included
 * layouts as nested bindings: layoutDefaultPage, includeHomeTopBar and includePassProgressBar.
 */
public abstract class FramentAnswerHomeBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout flStatusBar;

  /**
   * A ConstraintLayout Group: changing its visibility changes every view it references at once.
   */
  @NonNull
  public final Group gpNoWithdraw;

  @NonNull
  public final LayoutDefaultPageBinding layoutDefaultPage;

  @NonNull
  public final ViewHomeTopBarBinding includeHomeTopBar;

  @NonNull
  public final ViewBottomProgressBarBinding includePassProgressBar;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final AppCompatImageView ivRanking;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final AppCompatImageView ivSignIn;

  @NonNull
  public final LottieAnimationView lavTask;

  @NonNull
  public final LottieAnimationView lavTaskLookup;

  @NonNull
  public final LottieAnimationView lavTaskTakeAward;

  @NonNull
  public final LottieAnimationView lavUnWithdraw;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final AppCompatTextView tvNoticeInfo;

  @NonNull
  public final AppCompatTextView tvThousandsYuanTip;

  @NonNull
  public final ViewFlipper vfRollingInfo;

  /**
   * Set only through setWalletData and returned by getWalletData; null until the first set.
   */
  @Bindable
  protected ApiResponse walletData;

  @Bindable
  protected Retryable userData;

  /**
   * The variable is named homeState, but its type is the fragment's nested RankingClickHandler, so
   * setHomeState takes that handler type.
   */
  @Bindable
  protected AnswerHomeFragment.RankingClickHandler homeState;

  /**
   * Arguments are positional, and several share a type: four AppCompatImageView, four
   * LottieAnimationView and two AppCompatTextView. Swapping two of the same type compiles but
   * wires the wrong view, so the order must match the implementing subclass's call.
   */
  protected FramentAnswerHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flStatusBar, Group gpNoWithdraw, LayoutDefaultPageBinding layoutDefaultPage,
      ViewHomeTopBarBinding includeHomeTopBar, ViewBottomProgressBarBinding includePassProgressBar,
      AppCompatImageView ivCoin, AppCompatImageView ivRanking, AppCompatImageView ivSetting,
      AppCompatImageView ivSignIn, LottieAnimationView lavTask, LottieAnimationView lavTaskLookup,
      LottieAnimationView lavTaskTakeAward, LottieAnimationView lavUnWithdraw,
      NestedScrollView nestedScrollView, PullRefreshLayout pullRefreshLayout,
      AppCompatTextView tvNoticeInfo, AppCompatTextView tvThousandsYuanTip, ViewFlipper vfRollingInfo) {
    // _localFieldCount is passed straight to ViewDataBinding; the subclass supplies the value.
    super(_bindingComponent, _root, _localFieldCount);
    this.flStatusBar = flStatusBar;
    this.gpNoWithdraw = gpNoWithdraw;
    this.layoutDefaultPage = layoutDefaultPage;
    this.includeHomeTopBar = includeHomeTopBar;
    this.includePassProgressBar = includePassProgressBar;
    this.ivCoin = ivCoin;
    this.ivRanking = ivRanking;
    this.ivSetting = ivSetting;
    this.ivSignIn = ivSignIn;
    this.lavTask = lavTask;
    this.lavTaskLookup = lavTaskLookup;
    this.lavTaskTakeAward = lavTaskTakeAward;
    this.lavUnWithdraw = lavUnWithdraw;
    this.nestedScrollView = nestedScrollView;
    this.pullRefreshLayout = pullRefreshLayout;
    this.tvNoticeInfo = tvNoticeInfo;
    this.tvThousandsYuanTip = tvThousandsYuanTip;
    this.vfRollingInfo = vfRollingInfo;
  }

  public abstract void setWalletData(@Nullable ApiResponse walletData);

  public abstract void setUserData(@Nullable Retryable userData);

  public abstract void setHomeState(@Nullable AnswerHomeFragment.RankingClickHandler homeState);

  @Nullable
  public ApiResponse getWalletData() {
    return walletData;
  }

  @Nullable
  public Retryable getUserData() {
    return userData;
  }

  @Nullable
  public AnswerHomeFragment.RankingClickHandler getHomeState() {
    return homeState;
  }

  @NonNull
  public static FramentAnswerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
    // new view; the default binding component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FramentAnswerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FramentAnswerHomeBinding>inflateInternal(inflater, R.layout.frament_answer_home, root, attachToRoot, component);
  }

  @NonNull
  public static FramentAnswerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FramentAnswerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach getRoot() itself.
    return ViewDataBinding.<FramentAnswerHomeBinding>inflateInternal(inflater, R.layout.frament_answer_home, null, false, component);
  }

  public static FramentAnswerHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FramentAnswerHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a tree inflated from frament_answer_home; the result of the
    // generic bind is cast to this type.
    return (FramentAnswerHomeBinding)bind(component, view, R.layout.frament_answer_home);
  }
}
