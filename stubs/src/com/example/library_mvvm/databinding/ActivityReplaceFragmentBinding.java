/* Stand-in for library_mvvm (a private module of the app, not in the tree): the binding of layout/activity_replace_fragment. */
package com.example.library_mvvm.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The fragment host: its root, id content, takes the hosted fragment. */
public abstract class ActivityReplaceFragmentBinding extends ViewDataBinding {
    protected ActivityReplaceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
