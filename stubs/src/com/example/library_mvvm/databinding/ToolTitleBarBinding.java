/* Stand-in for library_mvvm (a private module of the app, not in the tree): the binding of layout/tool_title_bar. */
package com.example.library_mvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.R;
import com.hjq.bar.TitleBar;

public abstract class ToolTitleBarBinding extends ViewDataBinding {
    @NonNull
    public final TitleBar titleBarView;

    protected ToolTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleBar titleBarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBarView = titleBarView;
    }

    /**
     * Generated bindings also offer inflate(inflater) and bind(view) overloads; this stub gives
     * only this three-argument inflate.
     */
    @NonNull
    public static ToolTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.tool_title_bar, root, attachToRoot);
    }
}
