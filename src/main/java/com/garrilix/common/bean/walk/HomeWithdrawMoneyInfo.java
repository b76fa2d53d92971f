/*
 * Holds the figures and settings the header's cash withdrawal works from, as one flat object with
 * a getter and a setter for each field, so it can be read or adjusted in place.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

/** What the header's cash withdrawal may take: the money, the red packet, the tip, the chosen way (txType 0/1 WeChat, 2 Alipay), the accounts bound and the checks asked for. */
public class HomeWithdrawMoneyInfo {
    /**
     * money and hongbao are doubles, unlike the text amounts in beans such as AtmRewardBean, so
     * arithmetic works on them directly, but they carry binary rounding: 0.1, for example, is not
     * held exactly.
     */
    private double money;
    private double hongbao;
    private String tips;
    private int txType;
    private boolean bind_wx;
    private boolean bind_ali;
    /**
     * The two verify flags go with captcha_id and verify_mode below; every field here starts at
     * its Java default, so an unset flag reads false and an unset id or mode is null.
     */
    private boolean is_verify_captcha;
    private boolean is_verify_phone;
    private String captcha_id;
    private String verify_mode;

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getHongbao() {
        return hongbao;
    }

    public void setHongbao(double hongbao) {
        this.hongbao = hongbao;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getTxType() {
        return txType;
    }

    public void setTxType(int txType) {
        this.txType = txType;
    }

    public boolean isBind_wx() {
        return bind_wx;
    }

    public void setBind_wx(boolean bind_wx) {
        this.bind_wx = bind_wx;
    }

    public boolean isBind_ali() {
        return bind_ali;
    }

    public void setBind_ali(boolean bind_ali) {
        this.bind_ali = bind_ali;
    }

    public boolean isIs_verify_captcha() {
        return is_verify_captcha;
    }

    public void setIs_verify_captcha(boolean is_verify_captcha) {
        this.is_verify_captcha = is_verify_captcha;
    }

    public boolean isIs_verify_phone() {
        return is_verify_phone;
    }

    public void setIs_verify_phone(boolean is_verify_phone) {
        this.is_verify_phone = is_verify_phone;
    }

    public String getCaptcha_id() {
        return captcha_id;
    }

    public void setCaptcha_id(String captcha_id) {
        this.captcha_id = captcha_id;
    }

    public String getVerify_mode() {
        return verify_mode;
    }

    public void setVerify_mode(String verify_mode) {
        this.verify_mode = verify_mode;
    }
}
