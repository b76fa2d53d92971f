/*
 * Declares the typed holder for the user layout. The concrete subclass finds the views in the
 * inflated R.layout.tool_fragment_user and passes them to the constructor, which keeps five of
 * them as public fields. The bindable view model and the click object are supplied through
 * abstract setters. The static inflate overloads build the tree and bind attaches to an existing
 * one; overloads without a component use DataBindingUtil.getDefaultComponent() and delegate to the
 * versions that take one.
 */
package com.garrilix.qwcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.garrilix.qwcd.R;
import com.garrilix.qwcd.ui.fragment.ToolUserFragment;
import com.garrilix.qwcd.viewmodel.ToolUserViewModel;

public abstract class ToolFragmentUserBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final AppCompatImageView avatarIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  /**
   * There is no getter here, so the field can be read only from subclasses and the package.
   */
  @Bindable
  protected ToolUserViewModel viewModel;

  /**
   * Views arrive from the subclass in this parameter order; only the ones assigned to fields below
   * can be reached through this class afterward.
   */
  protected ToolFragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backIv, FrameLayout contentLayout, View lineV,
      AppCompatImageView avatarIv, RecyclerView recyclerView, ShapeConstraintLayout shapeCl,
      ShapeFrameLayout shapeFl, TextView nameText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.avatarIv = avatarIv;
    this.recyclerView = recyclerView;
    this.nameText = nameText;
    this.countText = countText;
  }

  /**
   * The implementing subclass decides how the model is stored and when the views update.
   */
  public abstract void setViewModel(@Nullable ToolUserViewModel viewModel);

  /**
   * No field is declared here for the click object, so the subclass has to keep it.
   */
  public abstract void setClick(@Nullable ToolUserFragment.Placeholder click);

  @NonNull
  public static ToolFragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root is attached to only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the method below, with the layout resource deciding
    // which binding is created.
    return ViewDataBinding.<ToolFragmentUserBinding>inflateInternal(inflater, R.layout.tool_fragment_user, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ToolFragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is neither attached nor given parent layout
    // parameters.
    return ViewDataBinding.<ToolFragmentUserBinding>inflateInternal(inflater, R.layout.tool_fragment_user, null, false, component);
  }

  /**
   * For a view tree already inflated from this layout.
   */
  public static ToolFragmentUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general binding type for the layout.
    return (ToolFragmentUserBinding)bind(component, view, R.layout.tool_fragment_user);
  }
}
