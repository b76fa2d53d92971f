/*
 * Declares the binding for the charging animation layout and the ways to get one: inflate it with
 * or without a parent, or bind a view already inflated from that layout. Each way goes through
 * DataBindingUtil's default component.
 */
package com.garrilix.qwcd.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qwcd.R;

/**
 * Base binding for the charging animation: the surface the video plays on.
 */
public abstract class FragmentToolChargeAnimBinding extends ViewDataBinding {
  @NonNull
  public final SurfaceView surfaceView;

  /**
   * Called by the concrete binding with the surface it found under the root; the field is final,
   * so it stays fixed for the life of the binding.
   */
  protected FragmentToolChargeAnimBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SurfaceView surfaceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.surfaceView = surfaceView;
  }

  @NonNull
  public static FragmentToolChargeAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentToolChargeAnimBinding>inflateInternal(inflater, R.layout.fragment_tool_charge_anim, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentToolChargeAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller adds the root to a container itself.
    return inflate(inflater, null, false);
  }

  public static FragmentToolChargeAnimBinding bind(@NonNull View view) {
    return (FragmentToolChargeAnimBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_tool_charge_anim);
  }
}
