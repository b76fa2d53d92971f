/*
 * Typed view handle for tool_fragment_video_type_list, holding the refresh layout and its list as
 * public fields filled by the subclass constructor. Every inflate and bind overload forwards to
 * ViewDataBinding with this layout id, using DataBindingUtil's default component unless the caller
 * passes one. The abstract setViewModel lets callers hand in a VideoTypeListViewModel.
 */
package com.garrilix.qwcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.qwcd.R;
import com.garrilix.qwcd.viewmodel.VideoTypeListViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ToolFragmentVideoTypeListBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  protected ToolFragmentVideoTypeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
    // _localFieldCount sizes the base class's table of observed fields; the implementation in this
    // package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable VideoTypeListViewModel viewModel);

  @NonNull
  public static ToolFragmentVideoTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentVideoTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same path with no parent, so the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentVideoTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding for that view.
    return ViewDataBinding.<ToolFragmentVideoTypeListBinding>inflateInternal(inflater, R.layout.tool_fragment_video_type_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolFragmentVideoTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentVideoTypeListBinding>inflateInternal(inflater, R.layout.tool_fragment_video_type_list, null, false, component);
  }

  public static ToolFragmentVideoTypeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentVideoTypeListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast assumes the view came from
    // tool_fragment_video_type_list.
    return (ToolFragmentVideoTypeListBinding)bind(component, view, R.layout.tool_fragment_video_type_list);
  }
}
