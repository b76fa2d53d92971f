/*
 * Opens the news detail screen for a pushed item. It rejects null params or an empty push group ID
 * with a logged message and returns. Otherwise it fills a u913 object from the params and passes
 * it to DPNewsDetailActivity.ᑸ.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.host.core.bunewsdetail.u913;
import com.bytedance.sdk.dp.utils.LG;

public class PushNewsHelper {
    public static void handlePushNews(DPWidgetNewsParams newsParams) {
        if (newsParams == null) {
            LG.e("PushHelper", "push error1: DPWidgetNewsParams=null");
            return;
        }
        if (TextUtils.isEmpty(newsParams.mPushGroupId)) {
            LG.e("PushHelper", "push error2: group_id=null");
            return;
        }
        LG.e("PushHelper", "push news jump successful: " + newsParams.mPushGroupId);
        // The object is configured call by call, using the channel category, the group ID checked
        // above and the whole params object, before it is handed on.
        u913 newsData = u913.ᘴ();
        newsData.ඥ(false, 0);
        newsData.ᆾ(newsParams.mChannelCategory);
        newsData.ਞ(null);
        newsData.ओ(newsParams.mPushGroupId);
        newsData.₤(newsParams);
        DPNewsDetailActivity.ᑸ(newsData);
    }
}
