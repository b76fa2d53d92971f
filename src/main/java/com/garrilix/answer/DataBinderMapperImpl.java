/*
 * Tells the data binding library which generated binding class to build for each layout of this
 * module, and translates layout tags to ids and variable ids to names. LAYOUT_NAMES is the single
 * list of handled layouts: getDataBinder uses it to accept or reject a layout id before checking
 * the view's tag, and the tag-to-id table is derived from it on first use. A new layout needs both
 * an entry in LAYOUT_NAMES and its own branch in getDataBinder, while the variable-name table is
 * kept by hand against BindingVariables.
 */
package com.garrilix.answer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.databinding.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resources to their binding classes. Layouts not listed here get null,
 * so the mappers from collectDependencies can be tried for them. A view must carry the tag
 * "layout/<name>_0" of the layout it was inflated from.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /** Layout resource id to layout name, for the layouts this module binds. */
    private static final SparseArray<String> LAYOUT_NAMES = new SparseArray<String>();

    static {
        // Each name must match the layout file's name, since both the expected view tag and the
        // reverse tag lookup are built from it.
        LAYOUT_NAMES.put(R.layout.view_home_top_bar, "view_home_top_bar");
        LAYOUT_NAMES.put(R.layout.view_bottom_progress_bar, "view_bottom_progress_bar");
        LAYOUT_NAMES.put(R.layout.item_rolling_info, "item_rolling_info");
        LAYOUT_NAMES.put(R.layout.item_rolling_info_dialog, "item_rolling_info_dialog");
        LAYOUT_NAMES.put(R.layout.dialog_answer_home_sign_in, "dialog_answer_home_sign_in");
        LAYOUT_NAMES.put(R.layout.dialog_answer_result, "dialog_answer_result");
        LAYOUT_NAMES.put(R.layout.dialog_game_task, "dialog_game_task");
        LAYOUT_NAMES.put(R.layout.dialog_limited_time_activity, "dialog_limited_time_activity");
        LAYOUT_NAMES.put(R.layout.dialog_rank, "dialog_rank");
        LAYOUT_NAMES.put(R.layout.dialog_select_withdraw_way, "dialog_select_withdraw_way");
        LAYOUT_NAMES.put(R.layout.dialog_withdraw_account, "dialog_withdraw_account");
        LAYOUT_NAMES.put(R.layout.activity_web, "activity_web");
        LAYOUT_NAMES.put(R.layout.frament_answer_home, "frament_answer_home");
        LAYOUT_NAMES.put(R.layout.fragment_user_wallet, "fragment_user_wallet");
        LAYOUT_NAMES.put(R.layout.dialog_setup, "dialog_setup");
        LAYOUT_NAMES.put(R.layout.dialog_task_withdraw_success, "dialog_task_withdraw_success");
        LAYOUT_NAMES.put(R.layout.dialog_answer_qy_sign_in, "dialog_answer_qy_sign_in");
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The base adapters' mapper and the common module's mapper are returned so that layouts
        // and variables this module does not list can be resolved by them.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.garrilix.common.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name = LAYOUT_NAMES.get(layoutId);
        // An unlisted layout id returns null rather than throwing, leaving it to another mapper.
        if (name == null) {
            return null;
        }
        final Object tag = view.getTag();
        // A listed layout whose root view has no tag cannot be checked, so it fails loudly instead
        // of building a binding on the wrong view.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Example: for dialog_rank the tag must be exactly layout/dialog_rank_0; a view inflated
        // from dialog_setup carries layout/dialog_setup_0 and is rejected with
        // IllegalArgumentException.
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.view_home_top_bar) return new ViewHomeTopBarBindingImpl(component, view);
        if (layoutId == R.layout.view_bottom_progress_bar) return new ViewBottomProgressBarBindingImpl(component, view);
        if (layoutId == R.layout.item_rolling_info) return new ItemRollingInfoBindingImpl(component, view);
        if (layoutId == R.layout.item_rolling_info_dialog) return new ItemRollingInfoDialogBindingImpl(component, view);
        if (layoutId == R.layout.dialog_answer_home_sign_in) return new DialogAnswerHomeSignInBindingImpl(component, view);
        if (layoutId == R.layout.dialog_answer_result) return new DialogAnswerResultBindingImpl(component, view);
        if (layoutId == R.layout.dialog_game_task) return new DialogGameTaskBindingImpl(component, view);
        if (layoutId == R.layout.dialog_limited_time_activity) return new DialogLimitedTimeActivityBindingImpl(component, view);
        if (layoutId == R.layout.dialog_rank) return new DialogRankBindingImpl(component, view);
        if (layoutId == R.layout.dialog_select_withdraw_way) return new DialogSelectWithdrawWayBindingImpl(component, view);
        if (layoutId == R.layout.dialog_withdraw_account) return new DialogWithdrawAccountBindingImpl(component, view);
        if (layoutId == R.layout.activity_web) return new ActivityWebBindingImpl(component, view);
        if (layoutId == R.layout.frament_answer_home) return new FramentAnswerHomeBindingImpl(component, view);
        if (layoutId == R.layout.fragment_user_wallet) return new FragmentUserWalletBindingImpl(component, view);
        if (layoutId == R.layout.dialog_setup) return new DialogSetupBindingImpl(component, view);
        if (layoutId == R.layout.dialog_task_withdraw_success) return new DialogTaskWithdrawSuccessBindingImpl(component, view);
        if (layoutId == R.layout.dialog_answer_qy_sign_in) return new DialogAnswerQySignInBindingImpl(component, view);
        // Reached only if a layout is in LAYOUT_NAMES but has no branch above.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This module builds no binding from an array of root views; every call returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Example: layout/dialog_rank_0 gives R.layout.dialog_rank; an unknown tag, like a null
        // one, gives 0, which is never a valid resource id.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Unregistered ids give null. Id 0 gives _all, because all shares that id and is not
        // registered separately.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Being a holder class, it builds its table only when a variable name is first asked for.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 18 matches the 18 names put below.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(18);

        static {
            sKeys.put(BindingVariables._all, "_all");
            sKeys.put(BindingVariables.clickHandler, "clickHandler");
            sKeys.put(BindingVariables.defaultPageState, "defaultPageState");
            sKeys.put(BindingVariables.errorMsg, "errorMsg");
            sKeys.put(BindingVariables.homeState, "homeState");
            sKeys.put(BindingVariables.item, "item");
            sKeys.put(BindingVariables.listener, "listener");
            sKeys.put(BindingVariables.pageState, "pageState");
            sKeys.put(BindingVariables.rankItem, "rankItem");
            sKeys.put(BindingVariables.taskData, "taskData");
            sKeys.put(BindingVariables.type, "type");
            sKeys.put(BindingVariables.userData, "userData");
            sKeys.put(BindingVariables.userInfo, "userInfo");
            sKeys.put(BindingVariables.viewModel, "viewModel");
            sKeys.put(BindingVariables.walletData, "walletData");
            sKeys.put(BindingVariables.click, "click");
            sKeys.put(BindingVariables.selectWay, "selectWay");
            sKeys.put(BindingVariables.musicOpen, "musicOpen");
        }
    }

    /**
     * Built on the first getLayoutId call by walking LAYOUT_NAMES. The outer class's static block
     * has filled that list by then, since getLayoutId is an instance method of the outer class.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>();

        static {
            for (int i = 0; i < LAYOUT_NAMES.size(); i++) {
                // The key is the same layout/<name>_0 string that getDataBinder expects.
                sKeys.put("layout/" + LAYOUT_NAMES.valueAt(i) + "_0", LAYOUT_NAMES.keyAt(i));
            }
        }
    }
}
