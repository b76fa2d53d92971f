package com.garrilix.common.bean.walk;

/** One draw: the prize won (its place on the wheel), the gold it added, the balance and the draws left. */
public class CircleLotteryResultData {
    private int prize_id;
    private int index;
    private String name;
    private int gold;
    private int total_gold;
    private int remain_times;

    public int getPrize_id() {
        return prize_id;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public int getGold() {
        return gold;
    }

    public int getTotal_gold() {
        return total_gold;
    }

    public int getRemain_times() {
        return remain_times;
    }
}
