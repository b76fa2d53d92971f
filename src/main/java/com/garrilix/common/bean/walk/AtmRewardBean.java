package com.garrilix.common.bean.walk;

/** A withdrawal at the daily ATM: the amount, its status and the balance after it. */
public class AtmRewardBean {
    private String money;
    private String status;
    private String tips;
    private String balance;

    public String getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }

    public String getTips() {
        return tips;
    }

    public String getBalance() {
        return balance;
    }
}
