/*
 * Receives the outcomes of a lucky flop: coin grants with their times, errors, info data and
 * completion.
 */
package unnamed;

import com.garrilix.common.bean.walk.LuckyFlopInfoData;

public interface LuckyFlopListener {

    void onCoinGranted(String rewardCoin, String rewardTimes);

    void onError(String errMsg);

    void onLuckyFlopInfo(LuckyFlopInfoData luckyFlopInfoData);

    void onFinish();

}
