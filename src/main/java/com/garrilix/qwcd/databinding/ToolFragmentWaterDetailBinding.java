/*
 * Typed view handle for tool_fragment_water_detail. The protected constructor receives a fixed
 * list of views in parameter order and keeps nine as public fields: the seek bar, the circular
 * progress bar, a frame, an image, two shape frames and three text views. It also holds proxyClick
 * and viewModel, marked @Bindable, which a subclass stores through the abstract setProxy and
 * setViewModel. The static inflate and bind overloads all pass tool_fragment_water_detail to
 * ViewDataBinding, using DataBindingUtil's default component unless one is given, and cast the
 * result to this type.
 */
package com.garrilix.qwcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.garrilix.qwcd.R;
import com.garrilix.qwcd.ui.fragment.ToolWaterDetailFragment;
import com.garrilix.qwcd.viewmodel.ToolWaterDetailViewModel;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.xw.repo.BubbleSeekBar;

public abstract class ToolFragmentWaterDetailBinding extends ViewDataBinding {
  @NonNull
  public final BubbleSeekBar seekBar;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ShapeFrameLayout shapeLayout1;

  @NonNull
  public final ShapeFrameLayout shapeLayout2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @Bindable
  protected ToolWaterDetailFragment.ProxyClick proxyClick;

  @Bindable
  protected ToolWaterDetailViewModel viewModel;

  protected ToolFragmentWaterDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView appCompatImageView, BubbleSeekBar seekBar,
      CircularProgressBar progressBar, FrameLayout frameLayout2, ImageView imageView,
      ImageView guideline1, LinearLayout constraintLayout3,
      ShapeConstraintLayout constraintLayout11, ShapeConstraintLayout constraintLayout21,
      ShapeFrameLayout shapeLayout1, ShapeFrameLayout shapeLayout2, TextView textView10,
      TextView textView1, TextView textView13, TextView constraintLayout5, TextView textView16,
      TextView cl, TextView tvBlank, TextView textView2, TextView textView3, View view) {
    // Fields are assigned from arguments that do not always share their name: frameLayout takes
    // frameLayout2, imageView takes guideline1, textView2 takes textView13 and textView3 takes
    // textView16, so a subclass must pass views in this exact parameter order for each field to
    // get these views.
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBar = seekBar;
    this.progressBar = progressBar;
    this.frameLayout = frameLayout2;
    this.imageView = guideline1;
    this.shapeLayout1 = shapeLayout1;
    this.shapeLayout2 = shapeLayout2;
    this.textView1 = textView1;
    this.textView2 = textView13;
    this.textView3 = textView16;
  }

  public abstract void setProxy(@Nullable ToolWaterDetailFragment.ProxyClick proxy);

  public abstract void setViewModel(@Nullable ToolWaterDetailViewModel viewModel);

  @NonNull
  public static ToolFragmentWaterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentWaterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same path with no parent, so the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentWaterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding for that view.
    return ViewDataBinding.<ToolFragmentWaterDetailBinding>inflateInternal(inflater, R.layout.tool_fragment_water_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolFragmentWaterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentWaterDetailBinding>inflateInternal(inflater, R.layout.tool_fragment_water_detail, null, false, component);
  }

  public static ToolFragmentWaterDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentWaterDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast assumes the view came from
    // tool_fragment_water_detail.
    return (ToolFragmentWaterDetailBinding)bind(component, view, R.layout.tool_fragment_water_detail);
  }
}
