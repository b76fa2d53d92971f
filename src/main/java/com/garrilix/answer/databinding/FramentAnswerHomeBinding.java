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
 * layouts as nested bindings: layoutDefaultPage, viewHomeTopBar and viewBottomProgressBar.
 */
public abstract class FramentAnswerHomeBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final LayoutDefaultPageBinding layoutDefaultPage;

  @NonNull
  public final ViewHomeTopBarBinding viewHomeTopBar;

  @NonNull
  public final ViewBottomProgressBarBinding viewBottomProgressBar;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final AppCompatImageView ivRedPacket;

  @NonNull
  public final AppCompatImageView ivSignIn;

  @NonNull
  public final LottieAnimationView lottieCoins;

  @NonNull
  public final LottieAnimationView lottieCoinsExtra;

  @NonNull
  public final LottieAnimationView lottieBubble;

  @NonNull
  public final LottieAnimationView lottieTreasure;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatTextView tvCoinCount;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvProgress;

  @NonNull
  public final ViewFlipper viewFlipper;

  @Bindable
  protected ApiResponse walletData;

  @Bindable
  protected Retryable userData;

  /**
   * Holds an AnswerHomeFragment.RankingClickHandler even though it is named homeState. It is set
   * through setHomeState.
   */
  @Bindable
  protected AnswerHomeFragment.RankingClickHandler homeState;

  /**
   * Arguments are positional, and several share a type: seven AppCompatImageView, four
   * LottieAnimationView, three AppCompatTextView and three View. Swapping two of the same type
   * compiles but wires the wrong view, so the order must match the implementing subclass's call.
   */
  protected FramentAnswerHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, Group groupContent, LayoutDefaultPageBinding layoutDefaultPage,
      ViewHomeTopBarBinding viewHomeTopBar, ViewBottomProgressBarBinding viewBottomProgressBar,
      AppCompatImageView ivCoin, AppCompatImageView ivCoinBg,
      AppCompatImageView ivRedPacket, AppCompatImageView ivCardCleanAds,
      AppCompatImageView ivSignIn, AppCompatImageView ivSignInBg, LottieAnimationView lottieCoins,
      LottieAnimationView lottieCoinsExtra, LottieAnimationView lottieBubble,
      LottieAnimationView lottieTreasure, PullRefreshLayout pullRefreshLayout,
      AppCompatImageView ivSetting, NestedScrollView nestedScrollView,
      AppCompatTextView tvCoinCount, AppCompatTextView tvTitle, AppCompatTextView tvProgress,
      View vTopBg, View vCenterBg, View vBottomBg, ViewFlipper viewFlipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.groupContent = groupContent;
    this.layoutDefaultPage = layoutDefaultPage;
    this.viewHomeTopBar = viewHomeTopBar;
    this.viewBottomProgressBar = viewBottomProgressBar;
    this.ivCoin = ivCoin;
    this.ivRedPacket = ivRedPacket;
    this.ivSignIn = ivSignIn;
    this.lottieCoins = lottieCoins;
    this.lottieCoinsExtra = lottieCoinsExtra;
    this.lottieBubble = lottieBubble;
    this.lottieTreasure = lottieTreasure;
    this.pullRefreshLayout = pullRefreshLayout;
    this.ivSetting = ivSetting;
    this.nestedScrollView = nestedScrollView;
    this.tvCoinCount = tvCoinCount;
    this.tvTitle = tvTitle;
    this.tvProgress = tvProgress;
    this.viewFlipper = viewFlipper;
  }

  /**
   * All three setters accept null.
   */
  public abstract void setWalletData(@Nullable ApiResponse walletData);

  public abstract void setUserData(@Nullable Retryable userData);

  public abstract void setHomeState(@Nullable AnswerHomeFragment.RankingClickHandler homeState);

  @NonNull
  public static FramentAnswerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FramentAnswerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root is only used to resolve the layout parameters of the layout's
    // outer view.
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
    // With no parent, the outer view's layout_* attributes are not resolved against a parent, and
    // nothing is attached.
    return ViewDataBinding.<FramentAnswerHomeBinding>inflateInternal(inflater, R.layout.frament_answer_home, null, false, component);
  }

  public static FramentAnswerHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FramentAnswerHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated frament_answer_home, because the result is cast
    // straight to this type.
    return (FramentAnswerHomeBinding)bind(component, view, R.layout.frament_answer_home);
  }
}
