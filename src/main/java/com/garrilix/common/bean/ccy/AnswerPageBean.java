package com.garrilix.common.bean.ccy;

/** The idiom page's header: lives, red packets left to open today and the withdraw amount. */
public class AnswerPageBean {
    private LiveBean live;
    private int remove_red_num;
    private double withdrawalLimit;

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    public int getRemove_red_num() {
        return remove_red_num;
    }

    public void setRemove_red_num(int remove_red_num) {
        this.remove_red_num = remove_red_num;
    }

    public double getWithdrawalLimit() {
        return withdrawalLimit;
    }

    public void setWithdrawalLimit(double withdrawalLimit) {
        this.withdrawalLimit = withdrawalLimit;
    }
}
