/* Stand-in for library_mvvm (a private module of the app, not in the tree): its data binding mapper. */
package com.example.library_mvvm;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.ActivityReplaceFragmentBindingImpl;
import com.example.library_mvvm.databinding.TitleBarBindingImpl;
import com.example.library_mvvm.databinding.ToolTitleBarBindingImpl;

/** Maps the module's three layouts to their bindings; the root tag must name the layout. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name = layoutName(layoutId);
        if (name == null) return null;
        Object tag = view.getTag();
        // A view with no tag falls to the invalid-tag exception here, whereas generated data
        // binding mappers first throw a RuntimeException saying the view must have a tag.
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.activity_replace_fragment) return new ActivityReplaceFragmentBindingImpl(component, view);
        if (layoutId == R.layout.title_bar) return new TitleBarBindingImpl(component, view);
        return new ToolTitleBarBindingImpl(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/activity_replace_fragment_0".equals(tag)) return R.layout.activity_replace_fragment;
        if ("layout/title_bar_0".equals(tag)) return R.layout.title_bar;
        if ("layout/tool_title_bar_0".equals(tag)) return R.layout.tool_title_bar;
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == BR._all ? "_all" : null;
    }

    private static String layoutName(int layoutId) {
        if (layoutId == R.layout.activity_replace_fragment) return "activity_replace_fragment";
        if (layoutId == R.layout.title_bar) return "title_bar";
        if (layoutId == R.layout.tool_title_bar) return "tool_title_bar";
        return null;
    }
}
