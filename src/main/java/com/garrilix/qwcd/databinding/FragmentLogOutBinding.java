package com.garrilix.qwcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarBinding;
import com.garrilix.common.webview.JLWebView;
import com.garrilix.qwcd.R;
import com.garrilix.qwcd.ui.fragment.LogOutFragment;
import com.garrilix.qwcd.viewmodel.LogOutViewModel;

/**
 * Base binding for account cancellation: the title bar, the notice page, and the agreement and
 * apply views bound to the view model.
 */
public abstract class FragmentLogOutBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final JLWebView webView;

  @Bindable
  protected LogOutViewModel mViewModel;

  @Bindable
  protected LogOutFragment.ProxyClick mClick;

  protected FragmentLogOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarBinding titleBar, JLWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable LogOutViewModel viewModel);

  @Nullable
  public LogOutViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable LogOutFragment.ProxyClick click);

  @Nullable
  public LogOutFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentLogOutBinding>inflateInternal(inflater, R.layout.fragment_log_out, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentLogOutBinding bind(@NonNull View view) {
    return (FragmentLogOutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_log_out);
  }
}
