/*
 * Resolves data binding for the walk module's layouts: getLayoutId turns a root view's tag into a
 * layout resource id, and getDataBinder turns that id, checked against the same tag, into the
 * generated binding. convertBrIdToString names the variable ids. The two lookup tables and the
 * switch must stay in step, or a layout added to one but not the others yields null or throws.
 */
package com.garrilix.walk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.databinding.ActivityLoginBindingImpl;
import com.garrilix.walk.databinding.DialogNewWithdrawSuccessBindingImpl;
import com.garrilix.walk.databinding.DialogHomeRtaWithdrawBindingImpl;
import com.garrilix.walk.databinding.DialogTargetWithdrawBindingImpl;
import com.garrilix.walk.databinding.ItemAppFlowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the walk layouts to their binding classes. Layouts not listed here get null, so the
 * mappers from collectDependencies can be tried for them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key.
     */
    private static final int LAYOUT_ACTIVITYLOGIN = 1;

    private static final int LAYOUT_ITEMAPPFLOW = 2;

    private static final int LAYOUT_DIALOGNEWWITHDRAWSUCCESS = 3;

    private static final int LAYOUT_DIALOGTARGETWITHDRAW = 4;

    private static final int LAYOUT_DIALOGHOMERTAWITHDRAW = 5;

    /**
     * Maps each layout resource id to its local id; ids not in it read back as 0, which
     * getDataBinder treats as not belonging to this module.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);
    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_flow, LAYOUT_ITEMAPPFLOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_withdraw_success, LAYOUT_DIALOGNEWWITHDRAWSUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_target_withdraw, LAYOUT_DIALOGTARGETWITHDRAW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_home_rta_withdraw, LAYOUT_DIALOGHOMERTAWITHDRAW);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Returns a single dependency, the library's base adapters mapper.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.item_app_flow gives 2, and the matching case checks for the tag
        // layout/item_app_flow_0; an unknown layout gives 0 and falls through to null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root has no tag cannot be matched, so this throws instead of
            // returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYLOGIN: {
                    // The tag must match exactly, including the _0 suffix; any other value throws
                    // IllegalArgumentException naming the layout and the tag received.
                    if("layout/activity_login_0".equals(tag)) {
                        return new ActivityLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMAPPFLOW: {
                    if("layout/item_app_flow_0".equals(tag)) {
                        return new ItemAppFlowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_app_flow is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGNEWWITHDRAWSUCCESS: {
                    if("layout/dialog_new_withdraw_success_0".equals(tag)) {
                        return new DialogNewWithdrawSuccessBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_new_withdraw_success is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGTARGETWITHDRAW: {
                    if("layout/dialog_target_withdraw_0".equals(tag)) {
                        return new DialogTargetWithdrawBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_target_withdraw is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGHOMERTAWITHDRAW: {
                    if("layout/dialog_home_rta_withdraw_0".equals(tag)) {
                        return new DialogHomeRtaWithdrawBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_home_rta_withdraw is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array gives null before any lookup, so views[0] below is never read out
        // of range.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // For a known layout, only the presence of a tag on the first view is checked; no case
        // builds a binding from several roots, so every path that does not throw returns null.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same value as an unknown tag, meaning no layout.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Gives null for an id that is not in the table.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            // The keys are BR's ids, so the gaps between 0, 3 and 14 are expected, and lookups go
            // by key, not by index.
            sKeys.put(0, "_all");
            sKeys.put(3, "controller");
            sKeys.put(14, "handler");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

        static {
            // Each key is the tag written on the layout's root view, and each value must also
            // appear in INTERNAL_LAYOUT_ID_LOOKUP for getDataBinder to accept it.
            sKeys.put("layout/activity_login_0", R.layout.activity_login);
            sKeys.put("layout/item_app_flow_0", R.layout.item_app_flow);
            sKeys.put("layout/dialog_new_withdraw_success_0", R.layout.dialog_new_withdraw_success);
            sKeys.put("layout/dialog_target_withdraw_0", R.layout.dialog_target_withdraw);
            sKeys.put("layout/dialog_home_rta_withdraw_0", R.layout.dialog_home_rta_withdraw);
        }
    }
}
