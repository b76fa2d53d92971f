/*
 * Declares the views and bindable variables of the tool_fragment_video_detail layout and gives
 * static ways to inflate or bind it. A concrete subclass supplies setHandler, setViewModel and the
 * binding logic. Overloads without a component argument pass DataBindingUtil's default component
 * on to the overloads that take one, which do the work through ViewDataBinding.
 */
package com.garrilix.qwcd.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qwcd.R;
import com.garrilix.qwcd.ui.fragment.ToolVideoDetailFragment;
import com.garrilix.qwcd.viewmodel.ToolVideoDetailViewModel;

public abstract class ToolFragmentVideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentView;

  @NonNull
  public final ImageView controlView;

  @Bindable
  protected ToolVideoDetailFragment.VideoPlayStateListener mHandler;

  /**
   * In the implementing class this is the view found by the videoSurfaceView id.
   */
  @NonNull
  public final SurfaceView progress;

  @Bindable
  protected ToolVideoDetailViewModel mViewModel;

  @NonNull
  public final TextView subtitleView;

  /**
   * _localFieldCount is the number of observable fields the subclass may register; the four views
   * come from the subclass's mapped view array.
   */
  protected ToolFragmentVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentView, ImageView controlView, SurfaceView progress, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.controlView = controlView;
    this.progress = progress;
    this.subtitleView = subtitleView;
  }

  public abstract void setHandler(@Nullable ToolVideoDetailFragment.VideoPlayStateListener handler);

  public abstract void setViewModel(@Nullable ToolVideoDetailViewModel viewModel);

  @NonNull
  public static ToolFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and attachToRoot
    // false, so the caller must add the root view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ToolFragmentVideoDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_video_detail, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ToolFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ToolFragmentVideoDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_video_detail, root, attachToRoot, component);
  }

  /**
   * Binds a view already inflated from this layout; the cast expects the binding for the layout to
   * be of this type.
   */
  public static ToolFragmentVideoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentVideoDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ToolFragmentVideoDetailBinding)ViewDataBinding.bind(component, view, R.layout.tool_fragment_video_detail);
  }
}
