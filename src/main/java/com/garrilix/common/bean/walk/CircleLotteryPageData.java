package com.garrilix.common.bean.walk;

import java.util.List;

/** The lottery wheel: the prizes the server holds, in wheel order, and the draws left today. */
public class CircleLotteryPageData {
    private List<PrizeBean> prize_list;
    private int remain_times;

    public List<PrizeBean> getPrize_list() {
        return prize_list;
    }

    public int getRemain_times() {
        return remain_times;
    }

    public static class PrizeBean {
        private int id;
        private String name;
        private int gold;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getGold() {
            return gold;
        }
    }
}
