package com.garrilix.common.bean.walk;

/** The gold of a sign-in reward. */
public class SignRewardBean {
    private int gold;

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }
}
