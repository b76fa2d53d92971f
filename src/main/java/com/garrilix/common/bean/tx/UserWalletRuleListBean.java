/*
 * Describes one tier as server values plus the showGuide and select flags, all in the same object.
 * Every field has a getter and setter and nothing checks ranges, so an unknown withdraw_status
 * passes through unchanged.
 */
package com.garrilix.common.bean.tx;

/** One withdrawal tier: the levels it needs, its money and status (1 to do, 2 ready, 3 paid, 4 failed, 5 transferring) and the checks it asks for. */
public class UserWalletRuleListBean {
    private int withdraw_id;
    private String describe;
    private double money;
    /**
     * level and user_level are two separate ints; the bean never compares them or changes
     * withdraw_status from them.
     */
    private int level;
    private int user_level;
    /**
     * Defaults to 0, which lies outside the 1 to 5 range in the class comment, so an unset status
     * differs from every listed state.
     */
    private int withdraw_status;
    /**
     * Null unless set; nothing here clears it when withdraw_status changes.
     */
    private String withdraw_error_msg;
    private boolean showGuide;
    /**
     * Defaults to false; the bean does not enforce that only one tier in a list is selected.
     */
    private boolean select;
    private int jlsp_num;
    /**
     * is_verify_captcha is a boolean but is_verify_phone is an int, so the phone check has to be
     * read by comparing numbers, not as a flag.
     */
    private boolean is_verify_captcha;
    private int is_verify_phone;
    private boolean is_big;
    /**
     * captcha_id and verify_mode are kept as given and are null when not set.
     */
    private String captcha_id;
    private String verify_mode;

    public int getWithdraw_id() {
        return withdraw_id;
    }

    public void setWithdraw_id(int withdraw_id) {
        this.withdraw_id = withdraw_id;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    public int getWithdraw_status() {
        return withdraw_status;
    }

    public void setWithdraw_status(int withdraw_status) {
        this.withdraw_status = withdraw_status;
    }

    public String getWithdraw_error_msg() {
        return withdraw_error_msg;
    }

    public void setWithdraw_error_msg(String withdraw_error_msg) {
        this.withdraw_error_msg = withdraw_error_msg;
    }

    public boolean isShowGuide() {
        return showGuide;
    }

    public void setShowGuide(boolean showGuide) {
        this.showGuide = showGuide;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getJlsp_num() {
        return jlsp_num;
    }

    public void setJlsp_num(int jlsp_num) {
        this.jlsp_num = jlsp_num;
    }

    public boolean isIs_verify_captcha() {
        return is_verify_captcha;
    }

    public void setIs_verify_captcha(boolean is_verify_captcha) {
        this.is_verify_captcha = is_verify_captcha;
    }

    public int getIs_verify_phone() {
        return is_verify_phone;
    }

    public void setIs_verify_phone(int is_verify_phone) {
        this.is_verify_phone = is_verify_phone;
    }

    public boolean isIs_big() {
        return is_big;
    }

    public void setIs_big(boolean is_big) {
        this.is_big = is_big;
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
