/*
 * Declares the abstract binding for the BMI layout, tool_fragment_bmi. It exposes the height and
 * weight edit fields, the included title bar binding and the action text, plus a bindable view
 * model and a BmiCalculator handler. Its static inflate and bind overloads end in
 * ViewDataBinding's inflateInternal or bind with that layout id, using the default component when
 * none is given. The protected constructor receives many mapped views but keeps only four of them,
 * and a subclass implements the two setters.
 */
package com.garrilix.qwcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarBinding;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeView;
import com.garrilix.qwcd.R;
import com.garrilix.qwcd.ui.fragment.ToolBmiFragment;
import com.garrilix.qwcd.viewmodel.ToolBmiViewModel;

public abstract class ToolFragmentBmiBinding extends ViewDataBinding {
  @NonNull
  public final ShapeEditText etHeight;

  @NonNull
  public final ShapeEditText etWeight;

  /**
   * This is the binding of an included layout, so its views are refreshed through it rather than
   * through this class.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  /**
   * The implementation drives this view's enabled state and its click listener.
   */
  @NonNull
  public final TextView actionText;

  @Bindable
  protected ToolBmiViewModel viewModel;

  /**
   * Read when actionText is clicked; while it is null, the implementation ignores the click.
   */
  @Bindable
  protected ToolBmiFragment.BmiCalculator handler;

  /**
   * The icons, the container, the shape view and the fixed text views are accepted only so the
   * argument list mirrors the layout; they are not stored.
   */
  protected ToolFragmentBmiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5,
      ShapeEditText etHeight, ShapeEditText etWeight, TitleBarBinding titleBar,
      LinearLayoutCompat linearLayoutCompat, ShapeView shapeView2, TextView textView10,
      TextView textView11, TextView textView12, TextView textView13, TextView textView8,
      TextView textView9, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etHeight = etHeight;
    this.etWeight = etWeight;
    this.titleBar = titleBar;
    this.actionText = actionText;
  }

  public abstract void setViewModel(@Nullable ToolBmiViewModel viewModel);

  public abstract void setHandler(@Nullable ToolBmiFragment.BmiCalculator handler);

  @NonNull
  public static ToolFragmentBmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentBmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null; the shorter overloads pass DataBindingUtil.getDefaultComponent()
    // here.
    return ViewDataBinding.<ToolFragmentBmiBinding>inflateInternal(inflater, R.layout.tool_fragment_bmi, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentBmiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentBmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must attach the returned root itself.
    return ViewDataBinding.<ToolFragmentBmiBinding>inflateInternal(inflater, R.layout.tool_fragment_bmi, null, false, component);
  }

  public static ToolFragmentBmiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentBmiBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root inflated from tool_fragment_bmi, because the result is
    // cast to this type.
    return (ToolFragmentBmiBinding)bind(component, view, R.layout.tool_fragment_bmi);
  }
}
