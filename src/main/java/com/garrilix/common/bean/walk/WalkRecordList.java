package com.garrilix.common.bean.walk;

import java.util.List;

/**
 * A list of the user's records as the server answers it: gold and cash earned (the profit list,
 * title and amount) or withdrawals (money, pay type and status).
 */
public class WalkRecordList {
    private List<Record> list;

    public List<Record> getList() {
        return list;
    }

    public static class Record {
        private String title;
        private String amount;
        private String money;
        private String pay_type;
        private String status;
        private String time;

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        public String getMoney() {
            return money;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }
    }
}
