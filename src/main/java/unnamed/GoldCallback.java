package unnamed;

import com.garrilix.common.bean.GoldBean;

/** Gold paid by a reward request, with the page it was asked from, or the failure of that request. */
public interface GoldCallback {
    void onGoldResult(GoldBean bean, String pageType);

    void onGoldError(String pageType);
}
