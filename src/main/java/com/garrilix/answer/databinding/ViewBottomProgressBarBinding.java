/*
 * Gives typed access to the four views of R.layout.view_bottom_progress_bar: a ProgressBar and
 * three AppCompatTextViews. The layout has no bindable variable, so callers set progress and text
 * directly through these fields. The static inflate and bind methods pass the layout id to
 * ViewDataBinding and return the concrete subclass.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;

/**
 * Typed holder for R.layout.view_bottom_progress_bar.
 */
public abstract class ViewBottomProgressBarBinding extends ViewDataBinding {
  /**
   * Set from slot 1 of the subclass's bindings array; there is no binding expression, so its
   * progress is whatever callers set.
   */
  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRemain;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCgNum;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPassed;

  /**
   * The parameter order progressBar, tvRemain, tvCgNum, tvPassed matches slots 1 to 4 of the
   * subclass's array.
   */
  protected ViewBottomProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ProgressBar progressBar,
      androidx.appcompat.widget.AppCompatTextView tvRemain,
      androidx.appcompat.widget.AppCompatTextView tvCgNum,
      androidx.appcompat.widget.AppCompatTextView tvPassed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.tvRemain = tvRemain;
    this.tvCgNum = tvCgNum;
    this.tvPassed = tvPassed;
  }

  @NonNull
  public static ViewBottomProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBottomProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBottomProgressBarBinding>inflateInternal(inflater, R.layout.view_bottom_progress_bar, root, attachToRoot, component);
  }

  /**
   * Same as inflate(inflater, null, false): the view gets no parent and is not attached.
   */
  @NonNull
  public static ViewBottomProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Not marked NonNull, unlike inflate; it casts what ViewDataBinding.bind returns for this layout
   * id.
   */
  public static ViewBottomProgressBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBottomProgressBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewBottomProgressBarBinding)bind(component, view, R.layout.view_bottom_progress_bar);
  }
}
