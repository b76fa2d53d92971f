package com.garrilix.common.bean.walk;

/** The lucky cards (翻牌) of today: the flips left, the flips a day, and the most gold a card holds. */
public class LuckyFlopInfoData {
    private int left_times;
    private int total_times;
    private int max_coin;

    public int getLeft_times() {
        return left_times;
    }

    public int getTotal_times() {
        return total_times;
    }

    public int getMax_coin() {
        return max_coin;
    }
}
