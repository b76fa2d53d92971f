/*
 * Callback contract that reports either an error message or reward data with an extra string.
 */
package unnamed;

import com.garrilix.common.bean.walk.DpRewardData;

public interface DpRewardCallback {
    void onError(String msg);

    void onReward(DpRewardData rewardData,String extra);
}
