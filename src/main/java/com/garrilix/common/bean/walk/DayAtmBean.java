package com.garrilix.common.bean.walk;

import java.util.List;

/** The daily ATM of one day: the cash balance, the amounts on offer and what each allows today. */
public class DayAtmBean {
    /** 0 can be withdrawn, 1 withdrawn today (under review), 2 balance too low, 3 another was withdrawn today. */
    public static final int STATUS_OPEN = 0;
    public static final int STATUS_REVIEW = 1;

    private String date;
    private String balance;
    private String tips;
    private List<AtmItem> list;

    public String getDate() {
        return date;
    }

    public String getBalance() {
        return balance;
    }

    public String getTips() {
        return tips;
    }

    public List<AtmItem> getList() {
        return list;
    }

    public static class AtmItem {
        private String money;
        private int status;
        private String status_text;

        public String getMoney() {
            return money;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_text() {
            return status_text;
        }
    }
}
