/*
 * Carries one payout as int type and gold, double amounts, three strings and three boolean flags,
 * each behind a plain getter and setter that neither checks nor converts its value. Unset numbers
 * read 0, flags false and strings null.
 */
package com.garrilix.common.bean;

/** Gold paid out by the server: the amount, the balances after it, and which reward it was (type: 0 gold coin, 1 task, 2 video; flags for the zero-threshold red packet, the step reward and the random gold). */
public class GoldBean {
    /**
     * type reads 0 when never set, the same value the class comment gives a gold coin reward, so
     * an unset type cannot be told apart from a gold coin payout.
     */
    private int type;
    private int gold;
    /**
     * user_gold and user_money hold the balances after the payout, next to gold and money for the
     * amount paid; nothing here checks that they add up.
     */
    private int user_gold;
    /**
     * Money values are doubles, so sums can carry binary rounding error, for example 0.1 plus 0.2
     * gives 0.30000000000000004; format them before showing.
     */
    private double money;
    private double hongbao;
    private double user_money;
    private double user_hongbao;
    private String did;
    private String fanbei_text;
    private String msg;
    private boolean lmkHongBao;
    private boolean homeStep;
    private boolean randomGold;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getUser_gold() {
        return user_gold;
    }

    public void setUser_gold(int user_gold) {
        this.user_gold = user_gold;
    }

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

    public double getUser_money() {
        return user_money;
    }

    public void setUser_money(double user_money) {
        this.user_money = user_money;
    }

    public double getUser_hongbao() {
        return user_hongbao;
    }

    public void setUser_hongbao(double user_hongbao) {
        this.user_hongbao = user_hongbao;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getFanbei_text() {
        return fanbei_text;
    }

    public void setFanbei_text(String fanbei_text) {
        this.fanbei_text = fanbei_text;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isLmkHongBao() {
        return lmkHongBao;
    }

    public void setLmkHongBao(boolean lmkHongBao) {
        this.lmkHongBao = lmkHongBao;
    }

    public boolean isHomeStep() {
        return homeStep;
    }

    public void setHomeStep(boolean homeStep) {
        this.homeStep = homeStep;
    }

    public boolean isRandomGold() {
        return randomGold;
    }

    public void setRandomGold(boolean randomGold) {
        this.randomGold = randomGold;
    }
}
