package unnamed;

import com.garrilix.common.bean.GoldBean;

/** The reward a video paid (the gold and which reward), or why it paid nothing. */
public interface RewardCallback {
    void onSuccess(GoldBean bean, String type);

    void onError(String msg);
}
