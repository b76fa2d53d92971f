/*
 * Holds the sign-in grid as a list of DailyGold days plus two flags for the whole grid. Each
 * accessor stores or returns its field as is, so the list is shared by reference. The flags and
 * DailyGold.is_today are public as well as having accessors, so field and accessor reach the same
 * value.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

/** The 7-day sign-in: the days with their gold, whether all are signed and whether Alipay is bound. */
public class SignInDataHomeBean {
    /**
     * Null until set; a grid may also arrive empty, so guard both cases before reading a day.
     */
    private List<DailyGold> daily_gold;
    public boolean signed_finish;
    /**
     * A separate field from the home data bean's own bind_ali; nothing here ties the two together.
     */
    public boolean bind_ali;

    public List<DailyGold> getDaily_gold() {
        return daily_gold;
    }

    public void setDaily_gold(List<DailyGold> daily_gold) {
        this.daily_gold = daily_gold;
    }

    public boolean isSigned_finish() {
        return signed_finish;
    }

    public void setSigned_finish(boolean signed_finish) {
        this.signed_finish = signed_finish;
    }

    public boolean isBind_ali() {
        return bind_ali;
    }

    public void setBind_ali(boolean bind_ali) {
        this.bind_ali = bind_ali;
    }

    /** One day of the grid: its number, gold or money, whether it is today and signed, the reward videos it asks for; itemType 1 marks the last (big) day. */
    public static class DailyGold {
        private int day;
        /**
         * A day carries its reward both as gold, a String, and as money, a double; nothing in this
         * class decides which one applies.
         */
        private String gold;
        private double money;
        private String type;
        private int jlsp_num;
        /**
         * is_today is a boolean but is_signed is an int, so callers compare is_signed with a
         * number rather than testing it as a flag.
         */
        public boolean is_today;
        private int is_signed;
        /**
         * An int that reads 0 when never set, so only days given another value are told apart from
         * the default.
         */
        private int itemType;
        /**
         * An int kept apart from the boolean is_today; the two are independent fields and nothing
         * here keeps them consistent.
         */
        private int today;

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getJlsp_num() {
            return jlsp_num;
        }

        public void setJlsp_num(int jlsp_num) {
            this.jlsp_num = jlsp_num;
        }

        public boolean isIs_today() {
            return is_today;
        }

        public void setIs_today(boolean is_today) {
            this.is_today = is_today;
        }

        public int getIs_signed() {
            return is_signed;
        }

        public void setIs_signed(int is_signed) {
            this.is_signed = is_signed;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getToday() {
            return today;
        }

        public void setToday(int today) {
            this.today = today;
        }

        /**
         * Returns the same field as isIs_today; either accessor may be used.
         */
        public boolean is_today() {

        return is_today;

        }

        /**
         * Returns the same int as getIs_signed.
         */
        public int is_signed() {

        return is_signed;

        }
    }
}
