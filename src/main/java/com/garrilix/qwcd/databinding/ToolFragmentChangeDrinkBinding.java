/*
 * Declares the abstract binding for the tool_fragment_change_drink layout. It exposes only the
 * layout's RecyclerView and holds the owning ToolChangeDrinkFragment as a bindable variable. The
 * static inflate and bind overloads end in ViewDataBinding's inflateInternal or bind with that
 * layout id, using the default component when none is given. A subclass supplies the views through
 * the protected constructor and implements setFragment and setViewModel.
 */
package com.garrilix.qwcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrilix.qwcd.R;
import com.garrilix.qwcd.ui.fragment.ToolChangeDrinkFragment;
import com.garrilix.qwcd.viewmodel.ToolChangeDrinkViewModel;

public abstract class ToolFragmentChangeDrinkBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bindable so that layout expressions can reach the fragment; it stays null until a subclass
   * assigns it.
   */
  @Bindable
  protected ToolChangeDrinkFragment fragment;

  /**
   * layoutTitle and textView1 are accepted to match the layout's views, but only recyclerView is
   * stored.
   */
  protected ToolFragmentChangeDrinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeLinearLayout layoutTitle, RecyclerView recyclerView, TextView textView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setFragment(@Nullable ToolChangeDrinkFragment fragment);

  @NonNull
  public static ToolFragmentChangeDrinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The deprecated overload below does the actual inflation with the
    // same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentChangeDrinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentChangeDrinkBinding>inflateInternal(inflater, R.layout.tool_fragment_change_drink, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentChangeDrinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentChangeDrinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must attach the returned root itself.
    return ViewDataBinding.<ToolFragmentChangeDrinkBinding>inflateInternal(inflater, R.layout.tool_fragment_change_drink, null, false, component);
  }

  public static ToolFragmentChangeDrinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentChangeDrinkBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root inflated from tool_fragment_change_drink, because the
    // result is cast to this type.
    return (ToolFragmentChangeDrinkBinding)bind(component, view, R.layout.tool_fragment_change_drink);
  }

  /**
   * This class has no matching field, so where the view model is stored is up to the subclass.
   */
  public abstract void setViewModel(@Nullable ToolChangeDrinkViewModel viewModel);
}
