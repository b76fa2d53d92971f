/*
 * Declares the binding for the music list layout. That layout includes a component bar, whose own
 * binding is exposed as componentBarView next to the translucent frame and the list's recycler
 * view. A bindable click proxy is kept with a getter, while setClickProxy and setViewModel are
 * left to the subclass. The constructor takes an image view and a title text view but does not
 * keep them. All static inflate and bind overloads resolve to R.layout.tool_fragment_music_list
 * and supply the default binding component when none is given.
 */
package com.garrilix.qwcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.qwcd.R;
import com.garrilix.qwcd.ui.fragment.ToolMusicListFragment;
import com.garrilix.qwcd.viewmodel.ToolMainMusicViewModel;

/**
 * 音乐主页面
 */
public abstract class ToolFragmentMusicListBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout flTranslucent;

  /**
   * Binding of the included component bar. The subclass forwards invalidation, lifecycle and
   * binding passes to it.
   */
  @NonNull
  public final ComponentBarViewBinding componentBarView;

  /**
   * setClickProxy stores this value, and fragment code can read it back through getClickProxy.
   */
  @Bindable
  protected ToolMusicListFragment.ProxyClick clickProxy;

  @NonNull
  public final RecyclerView musicListRv;

  protected ToolFragmentMusicListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTranslucent, ImageView imageView10, ComponentBarViewBinding componentBarView,
      RecyclerView musicListRv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.componentBarView = componentBarView;
    this.musicListRv = musicListRv;
  }

  public abstract void setClickProxy(@Nullable ToolMusicListFragment.ProxyClick proxyClick);

  public abstract void setViewModel(@Nullable ToolMainMusicViewModel viewModel);

  @Nullable
  public ToolMusicListFragment.ProxyClick getClickProxy() {
    // Returns whatever setClickProxy last stored, or null if it was never called.
    return clickProxy;
  }

  @NonNull
  public static ToolFragmentMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching it.
    return inflate(inflater, null , false, component);
  }

  @NonNull
  public static ToolFragmentMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentMusicListBinding>inflateInternal(inflater, R.layout.tool_fragment_music_list, root, attachToRoot, component);
  }

  public static ToolFragmentMusicListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentMusicListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the view's layout is tool_fragment_music_list.
    return (ToolFragmentMusicListBinding)bind(component, view, R.layout.tool_fragment_music_list);
  }
}
