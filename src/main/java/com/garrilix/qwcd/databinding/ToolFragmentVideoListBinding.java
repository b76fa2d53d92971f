/*
 * Declares the views of the tool_fragment_video_list layout and two bindable variables, a click
 * proxy and a ToolVideoDetailViewModel. It also gives static inflate and bind entry points. A
 * concrete subclass implements the two setters and the binding logic. Overloads without a
 * component argument hand DataBindingUtil's default component to the ones that take it, and those
 * do the work through ViewDataBinding.
 */
package com.garrilix.qwcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.qwcd.R;
import com.garrilix.qwcd.ui.fragment.ToolVideoListFragment;
import com.garrilix.qwcd.viewmodel.ToolVideoDetailViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ToolFragmentVideoListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Set only through setProxyClick in a subclass; until then it holds the field default null.
   */
  @Bindable
  protected ToolVideoListFragment.ProxyClick mProxyClick;

  @NonNull
  public final TextView soundView;

  /**
   * The same view model type the video detail binding uses.
   */
  @Bindable
  protected ToolVideoDetailViewModel mViewModel;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The four views come from the subclass's mapped view array; _localFieldCount is the number of
   * observable fields it may register.
   */
  protected ToolFragmentVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, SmartRefreshLayout refreshLayout, TextView soundView,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.refreshLayout = refreshLayout;
    this.soundView = soundView;
    this.viewPager = viewPager;
  }

  public abstract void setProxyClick(@Nullable ToolVideoListFragment.ProxyClick proxyClick);

  public abstract void setViewModel(@Nullable ToolVideoDetailViewModel viewModel);

  @NonNull
  public static ToolFragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and attachToRoot
    // false, so the caller must attach the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ToolFragmentVideoListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_video_list, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ToolFragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ToolFragmentVideoListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_video_list, root, attachToRoot, component);
  }

  /**
   * Binds a view already inflated from this layout, passing the default component.
   */
  public static ToolFragmentVideoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentVideoListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the binding found for this layout to be of this type.
    return (ToolFragmentVideoListBinding)ViewDataBinding.bind(component, view, R.layout.tool_fragment_video_list);
  }
}
