package com.garrilix.common.bean.walk;

/**
 * The video page's reward after a claim: the gold paid, its worth in yuan, how many videos the
 * next round needs and whether today's rounds are all taken.
 */
public class DpRewardData {
    private String gold;
    private String red_amount;
    private int red_need_news_num;
    private boolean finish;

    public String getGold() {
        return gold;
    }

    public String getRedAmount() {
        return red_amount;
    }

    public int getRedNeedNewsNum() {
        return red_need_news_num;
    }

    public boolean isFinish() {
        return finish;
    }
}
