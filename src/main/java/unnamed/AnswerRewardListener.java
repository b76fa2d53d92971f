package unnamed;

import com.garrilix.common.bean.ccy.LiveBean;
import com.garrilix.common.bean.ccy.RedPackageBean;

/**
 * What the idiom game asks of its page: the dialogs and ads that come between levels.
 */
public interface AnswerRewardListener {
    /** A red packet was picked (its index): it opens after a video. */
    void onPendingText(String text);

    void showGuideDialog();

    void showTxTaskDialog();

    void showRulesDialog(String url);

    void showFullAd();

    void showRandomRedPack(int amount, boolean flag);

    void showAddLifeDialog(LiveBean liveBean);

    void showRedPackDialog(RedPackageBean bean);
}
