package com.garrilix.common.bean.walk;

/** The gold of a flow reward. */
public class FlowRewardBean {
    private int gold;

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }
}
