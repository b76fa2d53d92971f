/*
 * Carries one withdrawal round's reply as fields with accessors only; nothing links prepay, risk
 * or money, so each has to be read on its own.
 */
package com.garrilix.common.bean.tx;

/** A withdrawal round answered: prepay "1" asks for the second round, risk 2 a blocked account; then the money and the next task. */
public class UserWithdrawResultBean {
    /**
     * A string, so "1" must be compared with equals; null when not set.
     */
    private String prepay;
    private int risk;
    private String risk_tips;
    private int contact_tips;
    /**
     * A String here, unlike the double money in the wallet tiers, so it needs parsing before any
     * arithmetic.
     */
    private String money;
    private String withdraw_tips;

    public String getPrepay() {
        return prepay;
    }

    public void setPrepay(String prepay) {
        this.prepay = prepay;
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

    public void setContact_tips(int contact_tips) {
        this.contact_tips = contact_tips;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getWithdraw_tips() {
        return withdraw_tips;
    }

    public void setWithdraw_tips(String withdraw_tips) {
        this.withdraw_tips = withdraw_tips;
    }
}
