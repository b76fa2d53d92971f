package com.garrilix.common.bean.walk;

/** The answer to a withdrawal: the amount and account, its status, and the risk verdict. */
public class WithdrawResult {
    private String withdraw_id;
    private String money;
    /** 1 WeChat, 2 Alipay. */
    private int payType;
    private String status;
    /** 2: the account is under risk control; 1: a tip (risk_tips) to show. */
    private int risk;
    private String risk_tips;
    private int contact_tips;
    private String wechat_account;
    private boolean showCalendarRemind;

    public String getWithdraw_id() {
        return withdraw_id;
    }

    public String getMoney() {
        return money;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getStatus() {
        return status;
    }

    public int getRisk() {
        return risk;
    }

    public void setRisk(int risk) {
        this.risk = risk;
    }

    public String getRisk_tips() {
        return risk_tips;
    }

    public void setRisk_tips(String risk_tips) {
        this.risk_tips = risk_tips;
    }

    public int getContact_tips() {
        return contact_tips;
    }

    public String getWechat_account() {
        return wechat_account;
    }

    public boolean isShowCalendarRemind() {
        return showCalendarRemind;
    }

    public void setShowCalendarRemind(boolean showCalendarRemind) {
        this.showCalendarRemind = showCalendarRemind;
    }
}
