package unnamed;

import com.garrilix.common.bean.GoldBean;

/** Gold paid by a reward request and the server's message, or the error's message. */
public interface GoldRewardListener {
    void onGoldResult(GoldBean goldBean, String msg);

    void onErrorMessage(String errMsg);
}
