/*
 * Gathers the wallet screen's data in one object: the balance, two tier groups of the same
 * UserWalletItemBean type, a nested BottomRuleBean for the next goal, and account flags. All
 * members are plain fields with accessors, so nothing is validated or derived; reference fields
 * stay null and primitives stay 0 or false until set.
 */
package com.garrilix.common.bean.tx;

/** The answer wallet behind the withdraw task dialog: the balance, the ordinary tiers and the tiers by level, the goal at the bottom, bindings and the account status (2 under risk control). */
public class UserWalletBean {
    /**
     * Balance as a double; compare it with tier money after rounding or within a tolerance, since
     * values like 0.3 are not exact in binary floating point.
     */
    private double money;
    /**
     * Both groups share one type, so code that walks tiers can treat them alike; either may be
     * null when not set.
     */
    private UserWalletItemBean normal_withdraw;
    private UserWalletItemBean level_withdraw;
    private BottomRuleBean withdraw_rule;
    private String withdraw_rule_url;
    private boolean bind_wx;
    private boolean bind_zfb;
    /**
     * The flag and its text are separate fields that the bean does not tie together, so the text
     * may be null while the flag is true.
     */
    private boolean captcha_verify_out;
    private String captcha_verify_out_text;
    /**
     * Defaults to 0 when not set, which is not the 2 that marks risk control.
     */
    private int status;
    /**
     * Stored and returned as given; null when not set.
     */
    private String zysm;

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public UserWalletItemBean getNormal_withdraw() {
        return normal_withdraw;
    }

    public void setNormal_withdraw(UserWalletItemBean normal_withdraw) {
        this.normal_withdraw = normal_withdraw;
    }

    public UserWalletItemBean getLevel_withdraw() {
        return level_withdraw;
    }

    public void setLevel_withdraw(UserWalletItemBean level_withdraw) {
        this.level_withdraw = level_withdraw;
    }

    public BottomRuleBean getWithdraw_rule() {
        return withdraw_rule;
    }

    public void setWithdraw_rule(BottomRuleBean withdraw_rule) {
        this.withdraw_rule = withdraw_rule;
    }

    public String getWithdraw_rule_url() {
        return withdraw_rule_url;
    }

    public void setWithdraw_rule_url(String withdraw_rule_url) {
        this.withdraw_rule_url = withdraw_rule_url;
    }

    public boolean isBind_wx() {
        return bind_wx;
    }

    public void setBind_wx(boolean bind_wx) {
        this.bind_wx = bind_wx;
    }

    public boolean isBind_zfb() {
        return bind_zfb;
    }

    public void setBind_zfb(boolean bind_zfb) {
        this.bind_zfb = bind_zfb;
    }

    public boolean isCaptcha_verify_out() {
        return captcha_verify_out;
    }

    public void setCaptcha_verify_out(boolean captcha_verify_out) {
        this.captcha_verify_out = captcha_verify_out;
    }

    public String getCaptcha_verify_out_text() {
        return captcha_verify_out_text;
    }

    public void setCaptcha_verify_out_text(String captcha_verify_out_text) {
        this.captcha_verify_out_text = captcha_verify_out_text;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getZysm() {
        return zysm;
    }

    public void setZysm(String zysm) {
        this.zysm = zysm;
    }

    /** The next goal: its text, its money and how much is still missing. */
    public static class BottomRuleBean {
        private String msg;
        /**
         * Both amounts are doubles; distanceGk is kept as given and is not computed here from
         * cashMoney or the balance.
         */
        private double cashMoney;
        private double distanceGk;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public double getCashMoney() {
            return cashMoney;
        }

        public void setCashMoney(double cashMoney) {
            this.cashMoney = cashMoney;
        }

        public double getDistanceGk() {
            return distanceGk;
        }

        public void setDistanceGk(double distanceGk) {
            this.distanceGk = distanceGk;
        }
    }
}
