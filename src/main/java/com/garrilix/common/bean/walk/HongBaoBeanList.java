package com.garrilix.common.bean.walk;

import java.util.List;

/**
 * The red packets of today: the ones opened (newest first), how many are left, the seconds until
 * the next can be opened, the cash balance, and the amount of the packet just opened.
 */
public class HongBaoBeanList {
    private String money;
    private String balance;
    private int left_times;
    private int countdown;
    private List<HongBaoBean> list;

    public String getMoney() {
        return money;
    }

    public String getBalance() {
        return balance;
    }

    public int getLeft_times() {
        return left_times;
    }

    public int getCountdown() {
        return countdown;
    }

    public List<HongBaoBean> getList() {
        return list;
    }

    public static class HongBaoBean {
        private String money;
        private String time;

        public String getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }
    }
}
