package com.garrilix.common.bean;

/** The user's home data (the start fetches and caches it after the app config). */
public class HomeDataBean {
    private String uid;
    private Data data;

    public String getUid() {
        return uid;
    }

    public Data getData() {
        return data;
    }

    /** The account as the server keeps it: name, avatar and balances. */
    public static class Data {
        private String nickname;
        private String headimgurl;
        private int gold;
        private String money;

        public String getNickname() {
            return nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public int getGold() {
            return gold;
        }

        public String getMoney() {
            return money;
        }
    }
}
