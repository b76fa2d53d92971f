/*
 * Declares the typed holder for the music-play layout. Each public final field is a view or
 * included binding that the concrete subclass finds in the inflated layout and passes to the
 * constructor. Two bindable variables, a view model and a click proxy, feed the layout's
 * expressions. The static inflate methods build the tree from R.layout.tool_fragment_music_play,
 * and bind attaches to a tree that already exists; overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(). The setters are abstract: the subclass stores the value,
 * marks it dirty and schedules a rebind.
 */
package com.garrilix.qwcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qwcd.R;
import com.garrilix.qwcd.ui.fragment.ToolMusicPlayFragment;
import com.garrilix.qwcd.viewmodel.ToolMusicPlayViewModel;
import com.garrilix.qwcd.widget.IndicatorProgressView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ToolFragmentMusicPlayBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final FrameLayout translucentLayout;

  @NonNull
  public final ComponentBarViewBinding componentBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView musicIv;

  @NonNull
  public final IndicatorProgressView musicProgressView;

  @NonNull
  public final ImageView previousIv;

  @NonNull
  public final ImageView nextIv;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView nameShadowText;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; it stays null until one
   * is set.
   */
  @Bindable
  protected ToolMusicPlayViewModel viewModel;

  /**
   * Receiver of the layout's click callbacks; it has no getter here, so it is read only inside the
   * subclass when a click arrives.
   */
  @Bindable
  protected ToolMusicPlayFragment.ProxyClick proxyClick;

  /**
   * The subclass passes the views in exactly this order, taken from the slots it mapped from the
   * layout; the local field count tells the base class how many observed sources it tracks.
   */
  protected ToolFragmentMusicPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout controlsLayout, FrameLayout translucentLayout, ImageView imageView10,
      ComponentBarViewBinding componentBar, MagicIndicator magicIndicator, TextView titleText,
      ImageView musicIv, IndicatorProgressView musicProgressView, ImageView previousIv,
      ImageView nextIv, TextView nameText, Button actionButton, TextView nameShadowText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlsLayout = controlsLayout;
    this.translucentLayout = translucentLayout;
    this.componentBar = componentBar;
    this.titleText = titleText;
    this.musicIv = musicIv;
    this.musicProgressView = musicProgressView;
    this.previousIv = previousIv;
    this.nextIv = nextIv;
    this.nameText = nameText;
    this.actionButton = actionButton;
    this.nameShadowText = nameShadowText;
  }

  public abstract void setViewModel(@Nullable ToolMusicPlayViewModel viewModel);

  /**
   * Returns null until setViewModel runs, and again after setViewModel(null).
   */
  @Nullable
  public ToolMusicPlayViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setClick(@Nullable ToolMusicPlayFragment.ProxyClick proxyClick);

  /**
   * The root is attached to only when attachToRoot is true; otherwise it just supplies layout
   * parameters for the inflated root.
   */
  @NonNull
  public static ToolFragmentMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentMusicPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the method below; the layout resource decides which
    // binding the framework creates.
    return ViewDataBinding.<ToolFragmentMusicPlayBinding>inflateInternal(inflater, R.layout.tool_fragment_music_play, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ToolFragmentMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no parent layout parameters and is not attached.
    return ViewDataBinding.<ToolFragmentMusicPlayBinding>inflateInternal(inflater, R.layout.tool_fragment_music_play, null, false, component);
  }

  /**
   * For a view tree already inflated from this layout, such as a fragment's view.
   */
  public static ToolFragmentMusicPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentMusicPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general binding type for the given
    // layout.
    return (ToolFragmentMusicPlayBinding)bind(component, view, R.layout.tool_fragment_music_play);
  }
}
