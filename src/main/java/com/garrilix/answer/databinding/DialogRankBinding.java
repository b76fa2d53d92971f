/*
 * Declares the abstract binding for the rank dialog layout. Public final fields expose the views
 * that outside code uses, and protected @Bindable fields hold the variables that a concrete
 * subclass turns into view updates. The static inflate overloads inflate R.layout.dialog_rank
 * through inflateInternal, and the bind overloads attach to a view that is already inflated.
 * Overloads without a component argument pass DataBindingUtil's default component. Each abstract
 * setter is where the subclass records a new value and schedules a rebind.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.customview.FirstThreeView;
import com.garrilix.answer.mvvm.ui.dialog.RankDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.bean.qcjb.RankBean;
import com.garrilix.common.network.ApiResponse;
import com.garrilix.common.network.Retryable;
import com.garrilix.common.widget.PullRefreshLayout;

public abstract class DialogRankBinding extends ViewDataBinding {
  @NonNull
  public final FirstThreeView firstThreeLeft;

  @NonNull
  public final FirstThreeView firstThreeMiddle;

  @NonNull
  public final FirstThreeView firstThreeRight;

  @NonNull
  public final Group rankGroup;

  @NonNull
  public final AppCompatImageView ivRankTab;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final LinearLayoutCompat tabContainer;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView rankRecycler;

  @NonNull
  public final AppCompatTextView tvLeftTab;

  @NonNull
  public final AppCompatTextView tvRightTab;

  @NonNull
  public final AppCompatTextView tvNoData;

  @NonNull
  public final AppCompatTextView tvPass;

  @NonNull
  public final AppCompatTextView tvUsername;

  @NonNull
  public final AppCompatTextView tvRankNum;

  @Bindable
  protected Retryable mPageState;

  /**
   * It is boxed, so it can be null; getType returns it as is, and the subclass treats null as 0.
   */
  @Bindable
  protected Integer mType;

  @Bindable
  protected ApiResponse mUserInfo;

  @Bindable
  protected RankDialog.ClickHandler mClickHandler;

  @Bindable
  protected RankBean.Result.RankItemBean mRankItem;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; every later argument
   * is a view, in the order the subclass casts its binding slots.
   */
  protected DialogRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout firstThreeContainer, ConstraintLayout clPersonal,
      FirstThreeView firstThreeLeft, FirstThreeView firstThreeMiddle,
      FirstThreeView firstThreeRight, Group rankGroup, AppCompatImageView ivRankTab,
      ShapeableImageView avatarImage, AppCompatImageView ivRankBg,
      LinearLayoutCompat llRankList, LinearLayoutCompat tabContainer,
      PullRefreshLayout pullRefreshLayout, RecyclerView rankRecycler, AppCompatTextView tvLeftTab,
      AppCompatTextView tvRightTab, AppCompatTextView tvNoData, AppCompatTextView tvPass,
      AppCompatTextView tvUsername, AppCompatTextView tvRankNum, AppCompatTextView tvRankTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstThreeLeft = firstThreeLeft;
    this.firstThreeMiddle = firstThreeMiddle;
    this.firstThreeRight = firstThreeRight;
    this.rankGroup = rankGroup;
    this.ivRankTab = ivRankTab;
    this.avatarImage = avatarImage;
    this.tabContainer = tabContainer;
    this.pullRefreshLayout = pullRefreshLayout;
    this.rankRecycler = rankRecycler;
    this.tvLeftTab = tvLeftTab;
    this.tvRightTab = tvRightTab;
    this.tvNoData = tvNoData;
    this.tvPass = tvPass;
    this.tvUsername = tvUsername;
    this.tvRankNum = tvRankNum;
  }

  /**
   * The concrete subclass accepts this variable but binds nothing from it.
   */
  public abstract void setViewModel(@Nullable AnswerHomeViewModel viewModel);

  public abstract void setPageState(@Nullable Retryable pageState);

  public abstract void setType(@Nullable Integer type);

  public abstract void setUserInfo(@Nullable ApiResponse userInfo);

  public abstract void setClickHandler(@Nullable RankDialog.ClickHandler clickHandler);

  public abstract void setRankItem(@Nullable RankBean.Result.RankItemBean rankItem);

  /**
   * Returns null until a type has been set.
   */
  @Nullable
  public Integer getType() {
    return mType;
  }

  /**
   * As with LayoutInflater, attachToRoot true adds the inflated view to root.
   */
  @NonNull
  public static DialogRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.dialog_rank and returns the binding that inflateInternal creates for it,
   * typed through the generic parameter.
   */
  @NonNull
  @Deprecated
  public static DialogRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRankBinding>inflateInternal(inflater, R.layout.dialog_rank, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is left unattached.
   */
  @NonNull
  @Deprecated
  public static DialogRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogRankBinding>inflateInternal(inflater, R.layout.dialog_rank, null, false, component);
  }

  /**
   * The view must come from R.layout.dialog_rank, because that layout id is used to look the
   * binding up.
   */
  public static DialogRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRankBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever ViewDataBinding.bind returns for this layout id and component.
    return (DialogRankBinding)bind(component, view, R.layout.dialog_rank);
  }
}
