/*
 * Carries the header row of the "me" page: the outer object wraps a DataBean that holds the user's
 * name, avatar and sign-up time, the gold count, the money and withdraw figures, and the notice
 * list.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

/** The "me" page's header row: the user, the balances and the scrolling notices. */
public class HomeMeUserInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String userhead;
        private String regTime;
        /**
         * gold is an int and the only field here with a setter, so it can be changed in place,
         * while money and withdraw stay as read-only text.
         */
        private int gold;
        private String money;
        private String withdraw;
        private List<MarqueeViewBean> ad_word;

        public String getNickname() {
            return nickname;
        }

        public String getUserhead() {
            return userhead;
        }

        public String getRegTime() {
            return regTime;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public String getMoney() {
            return money;
        }

        public String getWithdraw() {
            return withdraw;
        }

        public List<MarqueeViewBean> getAd_word() {
            return ad_word;
        }
    }
}
