package com.garrilix.common.bean.walk;

/** The new user's red packet: its id, the cash it paid (yuan) and its gold. */
public class RedPacketBean {
    private String did;
    private String money;
    private int hongbao_gold;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getHongbao_gold() {
        return hongbao_gold;
    }

    public void setHongbao_gold(int hongbao_gold) {
        this.hongbao_gold = hongbao_gold;
    }
}
