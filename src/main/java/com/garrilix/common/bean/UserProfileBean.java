package com.garrilix.common.bean;

/** What the game knows of the player: how many level red packets they closed unopened. */
public class UserProfileBean {
    private int close_red_num;

    public int getClose_red_num() {
        return close_red_num;
    }

    public void setClose_red_num(int close_red_num) {
        this.close_red_num = close_red_num;
    }
}
