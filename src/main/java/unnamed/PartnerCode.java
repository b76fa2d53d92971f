package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;

/**
 * The partner code sent with content API calls: the app's partner, tagged with the category when
 * there is one.
 */
public final class PartnerCode {
    private PartnerCode() {
    }

    public static String getPartner(String category) {
        String partner = DevInfo.sPartner == null ? "" : DevInfo.sPartner;
        return TextUtils.isEmpty(category) ? partner : partner + "_" + category;
    }

    /** Where a page was opened from: the source, or "inside" when none is given. */
    public static String getOpenScene(String category, String source) {
        return TextUtils.isEmpty(source) ? "inside" : source;
    }

    /** The kind of partner the events are counted for. */
    public static String getPartnerType(String category, String source) {
        return TextUtils.isEmpty(DevInfo.sPartner) ? "normal" : "partner";
    }
}
