/*
 * Declares the typed view handle for the tool_fragment_video_type layout: a subclass maps the
 * inflated views and passes them to the protected constructor, which keeps the translucent frame,
 * the indicator and the pager as public fields. Every static inflate and bind method reaches
 * ViewDataBinding with this layout id and returns the result cast to this type. Each uses either
 * DataBindingUtil's default component or one the caller gives. Callers then supply a ClickHandler
 * and a VideoTypeViewModel through the abstract setters.
 */
package com.garrilix.qwcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.qwcd.R;
import com.garrilix.qwcd.ui.fragment.ToolVideoTypeFragment;
import com.garrilix.qwcd.viewmodel.VideoTypeViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ToolFragmentVideoTypeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  protected ToolFragmentVideoTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView3,
      FrameLayout flTranslucent, MagicIndicator magicIndicator, ViewPager2 viewPager) {
    // _localFieldCount sizes the base class's table of observed fields; the implementation in this
    // package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  public abstract void setProxy(@Nullable ToolVideoTypeFragment.ClickHandler proxy);

  public abstract void setViewModel(@Nullable VideoTypeViewModel viewModel);

  @NonNull
  public static ToolFragmentVideoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentVideoTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same path with no parent, so the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentVideoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding for that view.
    return ViewDataBinding.<ToolFragmentVideoTypeBinding>inflateInternal(inflater, R.layout.tool_fragment_video_type, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolFragmentVideoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentVideoTypeBinding>inflateInternal(inflater, R.layout.tool_fragment_video_type, null, false, component);
  }

  public static ToolFragmentVideoTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentVideoTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast assumes the view really came from
    // tool_fragment_video_type.
    return (ToolFragmentVideoTypeBinding)bind(component, view, R.layout.tool_fragment_video_type);
  }
}
