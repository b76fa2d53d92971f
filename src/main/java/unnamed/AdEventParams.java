/*
 * Writes ad event fields into a map the caller passes in. Each method adds its keys to that map
 * and replaces any earlier value stored under the same key.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

/**
 * 广告行为事件参数构建
 */
public class AdEventParams {

    public static void putCurrentDuration(long duration, Map<String, Object> map) {
        map.put("current_duration", duration);
    }

    /**
     * 添加广告参数
     *
     * @param params  参数列表
     * @param request 广告请求参数
     * @param ad      广告数据
     * @param item    广告 Item
     */
    public static void putAdDetails(Map<String, Object> params, AdRequestParams request, NativeAd ad, FeedItem item) {
        // A null argument only skips its own keys. Here request_id takes the ad's title, the same
        // as in putAdIdAndRequest.
        if (request != null) {
            params.put("ad_id", request.getCodeId());
        }
        if (ad != null) {
            params.put("request_id", ad.getTitle());
        }
        if (item != null) {
            String uniqueId = item.getUniqueId();
            if (!TextUtils.isEmpty(uniqueId)) {
                // ad_unique_id is the hex MD5 of the item's unique id, cut to its first 16
                // characters. getBytes uses the platform default charset, so the hash depends on
                // that charset. An empty id writes no key.
                String encodeAdId = com.bytedance.sdk.dp.utils.HashUtil.toHex(com.bytedance.sdk.dp.utils.HashUtil.md5(uniqueId.getBytes()));
                if (!TextUtils.isEmpty(encodeAdId) && encodeAdId.length() > 16) {
                    encodeAdId = encodeAdId.substring(0, 16);
                }
                params.put("ad_unique_id", encodeAdId);
            }
        }
    }

    public static void putTotalDuration(long duration, Map<String, Object> map) {
        map.put("total_duration", duration);
    }

    public static void putAdIdAndRequest(Map<String, Object> map, String adId, NativeAd ad) {
        // Unlike putAdDetails, ad_id is written even when adId is null.
        map.put("ad_id", adId);
        if (ad != null) {
            map.put("request_id", ad.getTitle());
        }
    }

}
