package com.garrilix.common.bean;

/** Whether the ad platform targets this user (RTA) and the money it may withdraw once. */
public class RtaIsTargetBean {
    private boolean is_rta_target;
    private String rta_money;

    public boolean isIs_rta_target() {
        return is_rta_target;
    }

    public void setIs_rta_target(boolean is_rta_target) {
        this.is_rta_target = is_rta_target;
    }

    public String getRta_money() {
        return rta_money;
    }

    public void setRta_money(String rta_money) {
        this.rta_money = rta_money;
    }
}
