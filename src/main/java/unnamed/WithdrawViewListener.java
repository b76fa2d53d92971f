package unnamed;

import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;

/**
 * The home page's withdraw views: the cash withdraw dialog with its info, the RTA withdraw popup,
 * the random withdraw reward and a recorded task withdrawal.
 */
public interface WithdrawViewListener {
    void showMoneyWithdrawDialog(HomeWithdrawMoneyInfo withdrawMoneyInfo);

    void showRtaDialog(MainHeaderTaskBean bean);

    void showRandomTxRewardDialog();

    void onRecordTaskSuccess();
}
