/*
 * Reports show and click events for the "home_page" page to PageStats. When the caller passes a
 * null context, the context from InnerManager is used instead.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.dp.proguard.bs.PageStats;
import com.bytedance.sdk.dp.utils.InnerManager;

/**
 * 首页上报
 */
public class HomePageStats {
    public static void reportHomePageShow(Context context) {
        if (context == null) {
            context = InnerManager.getContext();
        }
        PageStats.get(context).onShow("home_page");
    }

    public static void reportHomePageClick(Context context) {
        if (context == null) {
            context = InnerManager.getContext();
        }
        PageStats.get(context).onClick("home_page");
    }

}
