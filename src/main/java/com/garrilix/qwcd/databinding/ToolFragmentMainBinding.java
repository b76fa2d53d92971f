/*
 * Declares the binding for the tool main layout. It holds a bindable view model and exposes the
 * circular progress view, the translucent frame and the recycler view as public fields.
 * setViewModel and setClickProxy are left to the subclass. The three image views and the shape
 * view are taken by the constructor but not stored, so callers cannot reach them through this
 * type. All static inflate and bind overloads resolve to R.layout.tool_fragment_main and use the
 * default binding component when none is passed.
 */
package com.garrilix.qwcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeView;
import com.garrilix.mvvm.widget.CircleProgressView;
import com.garrilix.qwcd.R;
import com.garrilix.qwcd.ui.fragment.ToolMainFragment;
import com.garrilix.qwcd.viewmodel.ToolMainViewModel;

/**
 * 工具主页面
 */
public abstract class ToolFragmentMainBinding extends ViewDataBinding {

  /**
   * The subclass's executeBindings reads this field. It should be set through setViewModel,
   * because that is where the dirty bit and the rebind request come from.
   */
  @Bindable
  protected ToolMainViewModel viewModel;

  @NonNull
  public final CircleProgressView circleProgress;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final RecyclerView rvMain;

  /**
   * Only three of the seven views received here are kept as fields.
   */
  protected ToolFragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2,
      AppCompatImageView appCompatImageView3, CircleProgressView circleProgress,
      FrameLayout flTranslucent, RecyclerView rvMain, ShapeView shapeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleProgress = circleProgress;
    this.flTranslucent = flTranslucent;
    this.rvMain = rvMain;
  }

  /**
   * In the subclass, setVariable routes the variable registered under BR.fragment to this method.
   */
  public abstract void setClickProxy(@Nullable ToolMainFragment.ProxyClick proxyClick);

  public abstract void setViewModel(@Nullable ToolMainViewModel viewModel);

  @NonNull
  public static ToolFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, as in the other layouts' bindings.
    return inflate(inflater, null , false, component);
  }

  @NonNull
  public static ToolFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Every inflate overload ends here, so this is the only place that names the layout resource.
    return ViewDataBinding.<ToolFragmentMainBinding>inflateInternal(inflater, R.layout.tool_fragment_main, root, attachToRoot, component);
  }

  public static ToolFragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the view's layout is tool_fragment_main.
    return (ToolFragmentMainBinding)bind(component, view, R.layout.tool_fragment_main);
  }
}
