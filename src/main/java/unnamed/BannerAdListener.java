/*
 * Callback for a banner request: a banner list on success, or a state code and error text.
 */
package unnamed;

import com.garrilix.common.bean.walk.BannerAdInfo;

import java.util.List;

public interface BannerAdListener {
    void onSuccess(List<BannerAdInfo> banners);

    void onFail(int state, String error);
}
