package unnamed;

import com.garrilix.common.bean.GoldBean;

/** Gold paid by a reward request and the server's message, or the error's message. */
public interface GoldRewardListener extends GoldCallback {
    void onGoldResult(GoldBean goldBean, String msg);

    void onErrorMessage(String errMsg);

    /** The reward request failed: its page's name is the message (the home hears both names). */
    @Override
    default void onGoldError(String pageType) {
        onErrorMessage(pageType);
    }
}
