/*
 * Serves the data-binding lookups for the common module's two bound layouts. getDataBinder checks
 * a view's tag against its layout before building the binding, getLayoutId turns a tag back into
 * its layout id, and convertBrIdToString names a binding variable id.
 */
package com.garrilix.common;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.databinding.LayoutBaseTitlebarBindingImpl;
import com.garrilix.common.databinding.LayoutDefaultPageBindingImpl;

/**
 * Maps the common module's bound layouts (the default page, the title bar) to their bindings; a view must carry the tag
 * "layout/<name>_0" of the layout it was inflated from.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name = layoutId == R.layout.layout_default_page ? "layout_default_page"
                : layoutId == R.layout.layout_base_titlebar ? "layout_base_titlebar" : null;
        // Layouts other than these two are not handled here and give null.
        if (name == null) {
            return null;
        }
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // A present but mismatched tag throws IllegalArgumentException naming the layout and the
        // tag received, while a missing tag throws above.
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.layout_default_page) {
            return new LayoutDefaultPageBindingImpl(component, view);
        }
        return new LayoutBaseTitlebarBindingImpl(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No bindings over several root views are mapped, so this always gives null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/layout_default_page_0".equals(tag)) return R.layout.layout_default_page;
        if ("layout/layout_base_titlebar_0".equals(tag)) return R.layout.layout_base_titlebar;
        // 0 for any tag outside the two layouts.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // An id that is not in sKeys gives null.
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        /**
         * Holds the four variable names; the nested class is initialized on first use, so the
         * table is built only when a name is first asked for.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(4);

        static {
            sKeys.put(com.garrilix.answer.BindingVariables._all, "_all");
            sKeys.put(com.garrilix.answer.BindingVariables.errorMsg, "errorMsg");
            sKeys.put(com.garrilix.answer.BindingVariables.pageState, "pageState");
            sKeys.put(com.garrilix.answer.BindingVariables.userData, "userData");
        }
    }
}
