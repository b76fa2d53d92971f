package com.garrilix.common.bean.ccy;

/** A red packet opened: the money it paid, the balance after it, its message and any gold. */
public class RedPackageBean {
    private double red;
    private String balance;
    private String red_msg;
    private int gold;

    public double getRed() {
        return red;
    }

    public void setRed(double red) {
        this.red = red;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getRed_msg() {
        return red_msg;
    }

    public void setRed_msg(String red_msg) {
        this.red_msg = red_msg;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }
}
