/*
 * Resolves this module's data-binding layouts in three ways: a layout resource id plus an inflated
 * root view becomes the matching generated binding object, a root tag string becomes a layout
 * resource id, and a binding variable id becomes its name. INTERNAL_LAYOUT_ID_LOOKUP turns
 * resource ids into the local constants that the switch in getDataBinder dispatches on.
 * InnerLayoutIdLookup runs the other way, from tag strings back to resource ids, and InnerBrLookup
 * holds the variable names. For a layout that is not listed, the methods return null or 0, and the
 * mappers from collectDependencies are there to cover layouts from other modules. Every table is
 * static, filled once in a static initializer, and only read afterwards.
 */
package com.garrilix.qwcd;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qwcd.databinding.ComponentBarViewBindingImpl;
import com.garrilix.qwcd.databinding.FragmentLogOutBindingImpl;
import com.garrilix.qwcd.databinding.FragmentToolChargeAnimBindingImpl;
import com.garrilix.qwcd.databinding.ItemBirthdayPasswordListBindingImpl;
import com.garrilix.qwcd.databinding.ToolAboutUsFragmentBindingImpl;
import com.garrilix.qwcd.databinding.ToolFragmentBirthdayPasswordBindingImpl;
import com.garrilix.qwcd.databinding.ToolFragmentBirthdaySecretBindingImpl;
import com.garrilix.qwcd.databinding.ToolFragmentBmiBindingImpl;
import com.garrilix.qwcd.databinding.ToolFragmentChangeDrinkBindingImpl;
import com.garrilix.qwcd.databinding.ToolFragmentDecideBindingImpl;
import com.garrilix.qwcd.databinding.ToolFragmentMainBindingImpl;
import com.garrilix.qwcd.databinding.ToolFragmentMusicListBindingImpl;
import com.garrilix.qwcd.databinding.ToolFragmentMusicPlayBindingImpl;
import com.garrilix.qwcd.databinding.ToolFragmentUserBindingImpl;
import com.garrilix.qwcd.databinding.ToolFragmentVideoDetailBindingImpl;
import com.garrilix.qwcd.databinding.ToolFragmentVideoListBindingImpl;
import com.garrilix.qwcd.databinding.ToolFragmentVideoTypeBindingImpl;
import com.garrilix.qwcd.databinding.ToolFragmentVideoTypeListBindingImpl;
import com.garrilix.qwcd.databinding.ToolFragmentWaterDetailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Knows exactly the nineteen layouts listed below; each has a local constant, a row in both layout
 * tables and a case in the single-view getDataBinder, and all four must be kept in step when a
 * layout is added or removed.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The local constants run 1 through 19 with no gaps and none equal to 0, because
     * SparseIntArray.get returns 0 for a missing key and getDataBinder reads 0 as "not this
     * module's layout".
     */
    private static final int LAYOUT_COMPONENTBARVIEW = 1;

    private static final int LAYOUT_FRAGMENTLOGOUT = 2;

    private static final int LAYOUT_FRAGMENTTOOLCHARGEANIM = 3;

    private static final int LAYOUT_ITEMBIRTHDAYPASSWORDLIST = 4;

    private static final int LAYOUT_TOOLABOUTUSFRAGMENT = 5;

    private static final int LAYOUT_TOOLFRAGMENTBIRTHDAYPASSWORD = 6;

    private static final int LAYOUT_TOOLFRAGMENTBIRTHDAYSECRET = 7;

    private static final int LAYOUT_TOOLFRAGMENTBMI = 8;

    private static final int LAYOUT_TOOLFRAGMENTCHANGEDRINK = 9;

    private static final int LAYOUT_TOOLFRAGMENTDECIDE = 10;

    private static final int LAYOUT_TOOLFRAGMENTMAIN = 11;

    private static final int LAYOUT_TOOLFRAGMENTMUSICLIST = 12;

    private static final int LAYOUT_TOOLFRAGMENTMUSICPLAY = 13;

    private static final int LAYOUT_TOOLFRAGMENTUSER = 14;

    private static final int LAYOUT_TOOLFRAGMENTVIDEODETAIL = 15;

    private static final int LAYOUT_TOOLFRAGMENTVIDEOLIST = 16;

    private static final int LAYOUT_TOOLFRAGMENTVIDEOTYPE = 17;

    private static final int LAYOUT_TOOLFRAGMENTVIDEOTYPELIST = 18;

    private static final int LAYOUT_TOOLFRAGMENTWATERDETAIL = 19;

    /**
     * Capacity 19 gives one slot per layout constant, so the static block fills it without
     * growing.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

    static {
        // Keys are the real R.layout resource ids, whose values are not known here; the values are
        // the small local constants the switch can use as case labels.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_bar_view, LAYOUT_COMPONENTBARVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_log_out, LAYOUT_FRAGMENTLOGOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_charge_anim, LAYOUT_FRAGMENTTOOLCHARGEANIM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_birthday_password_list, LAYOUT_ITEMBIRTHDAYPASSWORDLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_about_us_fragment, LAYOUT_TOOLABOUTUSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_birthday_password, LAYOUT_TOOLFRAGMENTBIRTHDAYPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_birthday_secret, LAYOUT_TOOLFRAGMENTBIRTHDAYSECRET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_bmi, LAYOUT_TOOLFRAGMENTBMI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_change_drink, LAYOUT_TOOLFRAGMENTCHANGEDRINK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_decide, LAYOUT_TOOLFRAGMENTDECIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_main, LAYOUT_TOOLFRAGMENTMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_music_list, LAYOUT_TOOLFRAGMENTMUSICLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_music_play, LAYOUT_TOOLFRAGMENTMUSICPLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_user, LAYOUT_TOOLFRAGMENTUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_video_detail, LAYOUT_TOOLFRAGMENTVIDEODETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_video_list, LAYOUT_TOOLFRAGMENTVIDEOLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_video_type, LAYOUT_TOOLFRAGMENTVIDEOTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_video_type_list, LAYOUT_TOOLFRAGMENTVIDEOTYPELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_water_detail, LAYOUT_TOOLFRAGMENTWATERDETAIL);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 4 equals the number of mappers added below. Keep it in step when adding or
        // removing one.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        // Each entry is the mapper of another module or library, so layouts and binding variables
        // from those modules can be resolved once this class returns null for them.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.example.library_mvvm.DataBinderMapperImpl());
        result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: layoutId R.layout.tool_fragment_bmi gives 8 (LAYOUT_TOOLFRAGMENTBMI); an id
        // from another module is absent, gives 0, skips the whole block and falls through to the
        // null at the end.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The root view's tag is what tells the layout variant apart, so a known layout
            // inflated without its tag is an error rather than a silent null.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case has the same shape: the tag must equal the exact string for that layout,
            // which InnerLayoutIdLookup also uses as its key, and a match builds that layout's
            // binding over the given view and component.
            switch(localizedLayoutId) {
                case  LAYOUT_COMPONENTBARVIEW: {
                    // String.equals on the literal also copes with a tag that is not a String; any
                    // other object simply fails the match and reaches the throw.
                    if("layout/component_bar_view_0".equals(tag)) {
                        return new ComponentBarViewBindingImpl(component, view);
                    }
                    // Reached when a known layout id comes with a mismatched tag, for example a
                    // root tagged "layout/fragment_log_out_0" passed with
                    // R.layout.component_bar_view; the message includes the received tag to help
                    // find the bad inflation.
                    throw new IllegalArgumentException("The tag for component_bar_view is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLOGOUT: {
                    if("layout/fragment_log_out_0".equals(tag)) {
                        return new FragmentLogOutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_log_out is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTOOLCHARGEANIM: {
                    if("layout/fragment_tool_charge_anim_0".equals(tag)) {
                        return new FragmentToolChargeAnimBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tool_charge_anim is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMBIRTHDAYPASSWORDLIST: {
                    if("layout/item_birthday_password_list_0".equals(tag)) {
                        return new ItemBirthdayPasswordListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_birthday_password_list is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLABOUTUSFRAGMENT: {
                    if("layout/tool_about_us_fragment_0".equals(tag)) {
                        return new ToolAboutUsFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_about_us_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLFRAGMENTBIRTHDAYPASSWORD: {
                    if("layout/tool_fragment_birthday_password_0".equals(tag)) {
                        return new ToolFragmentBirthdayPasswordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_fragment_birthday_password is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLFRAGMENTBIRTHDAYSECRET: {
                    if("layout/tool_fragment_birthday_secret_0".equals(tag)) {
                        return new ToolFragmentBirthdaySecretBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_fragment_birthday_secret is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLFRAGMENTBMI: {
                    if("layout/tool_fragment_bmi_0".equals(tag)) {
                        return new ToolFragmentBmiBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_fragment_bmi is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLFRAGMENTCHANGEDRINK: {
                    if("layout/tool_fragment_change_drink_0".equals(tag)) {
                        return new ToolFragmentChangeDrinkBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_fragment_change_drink is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLFRAGMENTDECIDE: {
                    if("layout/tool_fragment_decide_0".equals(tag)) {
                        return new ToolFragmentDecideBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_fragment_decide is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLFRAGMENTMAIN: {
                    if("layout/tool_fragment_main_0".equals(tag)) {
                        return new ToolFragmentMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_fragment_main is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLFRAGMENTMUSICLIST: {
                    if("layout/tool_fragment_music_list_0".equals(tag)) {
                        return new ToolFragmentMusicListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_fragment_music_list is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLFRAGMENTMUSICPLAY: {
                    if("layout/tool_fragment_music_play_0".equals(tag)) {
                        return new ToolFragmentMusicPlayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_fragment_music_play is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLFRAGMENTUSER: {
                    if("layout/tool_fragment_user_0".equals(tag)) {
                        return new ToolFragmentUserBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_fragment_user is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLFRAGMENTVIDEODETAIL: {
                    if("layout/tool_fragment_video_detail_0".equals(tag)) {
                        return new ToolFragmentVideoDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_fragment_video_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLFRAGMENTVIDEOLIST: {
                    if("layout/tool_fragment_video_list_0".equals(tag)) {
                        return new ToolFragmentVideoListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_fragment_video_list is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLFRAGMENTVIDEOTYPE: {
                    if("layout/tool_fragment_video_type_0".equals(tag)) {
                        return new ToolFragmentVideoTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_fragment_video_type is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLFRAGMENTVIDEOTYPELIST: {
                    if("layout/tool_fragment_video_type_list_0".equals(tag)) {
                        return new ToolFragmentVideoTypeListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_fragment_video_type_list is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLFRAGMENTWATERDETAIL: {
                    if("layout/tool_fragment_water_detail_0".equals(tag)) {
                        return new ToolFragmentWaterDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_fragment_water_detail is invalid. Received: " + tag);
                }
            }
        }
        // Returned only for layout ids outside this module's table; a known id always either
        // returns a binding or throws inside the switch.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Guards the views[0] read below; a null or empty array yields null before any lookup is
        // made.
        if(views == null || views.length == 0) {
            return null;
        }
        // Uses the same table as the single-view overload, so the same ids count as known.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; the rest of the array is never read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // A known layout whose first view carries no tag fails here, just as in the
                // single-view overload.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here, so this overload never returns a binding.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the value the method also uses for "unknown tag".
        if (tag == null) {
            return 0;
        }
        // Example: "layout/tool_fragment_bmi_0" gives R.layout.tool_fragment_bmi; a tag from
        // another module gives null from the map.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check has to come before unboxing, because unboxing a null Integer would throw
        // a NullPointerException instead of returning 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get gives null for an id with no entry, so for example 18 gives "click",
        // while 19 or any negative id gives null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Being a static nested holder, its table is built only when convertBrIdToString first touches
     * sKeys, not when the outer class loads.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 19 covers ids 0 through 18. The ids must agree with the BR constants; for
         * example, BR.viewModel is 16 and maps to "viewModel".
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(19);

        static {
            // Id 0 is "_all", matching BR._all.
            sKeys.put(0, "_all");
            // Ids 1 through 18 must keep matching the BR constants of every module that shares
            // them; renumbering one here without the BR files would make convertBrIdToString
            // report the wrong name for that id.
            sKeys.put(1, "clickHandler");
            sKeys.put(2, "defaultPageState");
            sKeys.put(3, "errorMsg");
            // The BR class has fragment = 4, handler = 5, loading = 7, proxy = 9 and proxyClick =
            // 10, and these rows must keep those same pairings.
            sKeys.put(4, "fragment");
            sKeys.put(5, "handler");
            sKeys.put(6, "listener");
            sKeys.put(7, "loading");
            sKeys.put(8, "pageState");
            sKeys.put(9, "proxy");
            sKeys.put(10, "proxyClick");
            sKeys.put(11, "rankItem");
            sKeys.put(12, "taskData");
            sKeys.put(13, "type");
            sKeys.put(14, "userData");
            sKeys.put(15, "userInfo");
            sKeys.put(16, "viewModel");
            sKeys.put(17, "walletData");
            // Matches BR.click = 18, the highest id, which is why a capacity of 19 is enough.
            sKeys.put(18, "click");
        }
    }

    /**
     * The reverse of the tag checks in getDataBinder: each key must be exactly the tag string that
     * the matching case compares against, or getLayoutId and getDataBinder will disagree about
     * that layout.
     */
    private static class InnerLayoutIdLookup {
        /**
         * A requested capacity of 19 becomes a 32-bucket HashMap with a resize threshold of 24 at
         * the default load factor, so the 19 puts below never trigger a rehash.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

        static {
            // Each value is the real R.layout id, the same key used for INTERNAL_LAYOUT_ID_LOOKUP,
            // so the id getLayoutId returns can be passed straight to getDataBinder.
            sKeys.put("layout/component_bar_view_0", R.layout.component_bar_view);
            sKeys.put("layout/fragment_log_out_0", R.layout.fragment_log_out);
            sKeys.put("layout/fragment_tool_charge_anim_0", R.layout.fragment_tool_charge_anim);
            sKeys.put("layout/item_birthday_password_list_0", R.layout.item_birthday_password_list);
            sKeys.put("layout/tool_about_us_fragment_0", R.layout.tool_about_us_fragment);
            sKeys.put("layout/tool_fragment_birthday_password_0", R.layout.tool_fragment_birthday_password);
            sKeys.put("layout/tool_fragment_birthday_secret_0", R.layout.tool_fragment_birthday_secret);
            sKeys.put("layout/tool_fragment_bmi_0", R.layout.tool_fragment_bmi);
            sKeys.put("layout/tool_fragment_change_drink_0", R.layout.tool_fragment_change_drink);
            sKeys.put("layout/tool_fragment_decide_0", R.layout.tool_fragment_decide);
            sKeys.put("layout/tool_fragment_main_0", R.layout.tool_fragment_main);
            sKeys.put("layout/tool_fragment_music_list_0", R.layout.tool_fragment_music_list);
            sKeys.put("layout/tool_fragment_music_play_0", R.layout.tool_fragment_music_play);
            sKeys.put("layout/tool_fragment_user_0", R.layout.tool_fragment_user);
            sKeys.put("layout/tool_fragment_video_detail_0", R.layout.tool_fragment_video_detail);
            sKeys.put("layout/tool_fragment_video_list_0", R.layout.tool_fragment_video_list);
            sKeys.put("layout/tool_fragment_video_type_0", R.layout.tool_fragment_video_type);
            sKeys.put("layout/tool_fragment_video_type_list_0", R.layout.tool_fragment_video_type_list);
            sKeys.put("layout/tool_fragment_water_detail_0", R.layout.tool_fragment_water_detail);
        }
    }
}
