package com.garrilix.common.bean;

/** The answer to an RTA user's one withdrawal: the amount paid to Alipay. */
public class TargetWithdrawResultBean {
    private String money;
    private String withdraw_id;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getWithdraw_id() {
        return withdraw_id;
    }

    public void setWithdraw_id(String withdraw_id) {
        this.withdraw_id = withdraw_id;
    }
}
