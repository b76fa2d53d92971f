package com.garrilix.common;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.databinding.LayoutDefaultPageBindingImpl;

/**
 * Maps the common module's bound layouts to their bindings; a view must carry the tag
 * "layout/<name>_0" of the layout it was inflated from.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId != R.layout.layout_default_page) {
            return null;
        }
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_default_page_0".equals(tag)) {
            return new LayoutDefaultPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_default_page is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/layout_default_page_0".equals(tag) ? R.layout.layout_default_page : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(4);

        static {
            sKeys.put(com.garrilix.answer.BindingVariables._all, "_all");
            sKeys.put(com.garrilix.answer.BindingVariables.errorMsg, "errorMsg");
            sKeys.put(com.garrilix.answer.BindingVariables.pageState, "pageState");
            sKeys.put(com.garrilix.answer.BindingVariables.userData, "userData");
        }
    }
}
