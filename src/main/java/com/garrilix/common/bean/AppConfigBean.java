/*
 * Holds the app config as int switches and counts, boolean flags, strings, and a nested
 * UserDataBean for the user. Each field is private and goes only through its plain getter and
 * setter, none of which checks, converts or copies anything. An unset int therefore reads 0, an
 * unset boolean false, and an unset string or userData null. Amounts such as rta_money arrive as
 * text and must be parsed by whoever reads them.
 */
package com.garrilix.common.bean;

/** The app config: ad and tool switches, splash, RTA and task settings, and the user. */
public class AppConfigBean {
    /**
     * adSwitch, toolSwitch, adHeGui and the other int fields below are bare numbers whose values
     * this class never interprets; an absent value reads 0, which a reader cannot tell apart from
     * a 0 that was actually sent.
     */
    private int adSwitch;
    private int toolSwitch;
    private int adHeGui;
    /**
     * The strings from splashScreenPicUrl to mnbvhuiop, like every String field in this class, get
     * no default and read null until set.
     */
    private String splashScreenPicUrl;
    private String yiDunOneClickBusinessId;
    private String poiuythm;
    private String zxcvbgrew;
    private String mnbvhuiop;
    private boolean nhtyujm;
    private boolean newConfig;
    /**
     * useTestAd also arrives in AdReportBean; this class keeps its own copy, and nothing here
     * keeps the two in step.
     */
    private boolean useTestAd;
    private boolean app_open_screen_switch;
    private int redSwitch;
    private int rewardGoldAdSwitch;
    private int stepRewardAdSwitch;
    private int xxlWrongClickSwitch;
    private int xxlWrongClickRatio;
    private int nuser_double_red_packet;
    private int shop_switch;
    private int red_need_news_num;
    private boolean ssp_cp_switch;
    /**
     * ssp_cp_rate and xxlWrongClickRatio are bare ints with no range check, so any bound on them
     * must be kept by their readers.
     */
    private int ssp_cp_rate;
    private boolean useRewardSdkCache;
    private boolean jump_wx_login;
    private boolean rta_is_tx;
    private boolean is_show_zfb_sign_in;
    /**
     * is_rta_target and rta_money also come in RtaIsTargetBean; keeping these copies and those in
     * step is left to the callers.
     */
    private boolean is_rta_target;
    private boolean zfb_rta_switch;
    /**
     * rta_money is text, not a number, so readers must parse it and handle both null and
     * non-numeric text.
     */
    private String rta_money;
    /**
     * is_guide is a String here, while GuideBean holds a field of the same name as an int, so the
     * two cannot be compared without a conversion.
     */
    private String is_guide;
    private String ctivity_rules_link;
    private String protocol_url;
    private String conceal_url;
    /**
     * userData is null until set, so readers of the nested user must check it first.
     */
    private UserDataBean userData;

    /** The user the config was answered for. */
    public static class UserDataBean {
        /**
         * uid and user_id are separate fields, and this class does not relate one to the other.
         */
        private String uid;
        private String user_id;
        private String token;
        private String wxOpenId;
        /**
         * isNew is an int while isOld is a boolean; they are separate fields, and nothing here
         * keeps them consistent.
         */
        private int isNew;
        private boolean isOld;
        /**
         * gold and money are strings here, so arithmetic on them needs parsing first, whereas
         * GoldBean carries gold as an int and money as a double.
         */
        private String gold;
        private String money;
        private String new_money_text;
        private int bmCgStatus;
        /**
         * bind_wx, bind_ali and video_close default to false, so a user set without them reads as
         * if each flag were false.
         */
        private boolean bind_wx;
        private boolean bind_ali;
        private boolean video_close;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getWxOpenId() {
            return wxOpenId;
        }

        public void setWxOpenId(String wxOpenId) {
            this.wxOpenId = wxOpenId;
        }

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        /**
         * By JavaBeans naming, isOld() and setOld() form a property named old rather than isOld,
         * so a mapper that works by properties rather than fields would see that name.
         */
        public boolean isOld() {
            return isOld;
        }

        public void setOld(boolean isOld) {
            this.isOld = isOld;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getNew_money_text() {
            return new_money_text;
        }

        public void setNew_money_text(String new_money_text) {
            this.new_money_text = new_money_text;
        }

        public int getBmCgStatus() {
            return bmCgStatus;
        }

        public void setBmCgStatus(int bmCgStatus) {
            this.bmCgStatus = bmCgStatus;
        }

        public boolean isBind_wx() {
            return bind_wx;
        }

        public void setBind_wx(boolean bind_wx) {
            this.bind_wx = bind_wx;
        }

        public boolean isBind_ali() {
            return bind_ali;
        }

        public void setBind_ali(boolean bind_ali) {
            this.bind_ali = bind_ali;
        }

        public boolean isVideo_close() {
            return video_close;
        }

        public void setVideo_close(boolean video_close) {
            this.video_close = video_close;
        }
    }


    /**
     * Returns the stored int as is; no getter in this class derives, caches or copies a value.
     */
    public int getAdSwitch() {
        return adSwitch;
    }

    public void setAdSwitch(int adSwitch) {
        this.adSwitch = adSwitch;
    }

    public int getToolSwitch() {
        return toolSwitch;
    }

    public void setToolSwitch(int toolSwitch) {
        this.toolSwitch = toolSwitch;
    }

    public int getAdHeGui() {
        return adHeGui;
    }

    public void setAdHeGui(int adHeGui) {
        this.adHeGui = adHeGui;
    }

    public String getSplashScreenPicUrl() {
        return splashScreenPicUrl;
    }

    public void setSplashScreenPicUrl(String splashScreenPicUrl) {
        this.splashScreenPicUrl = splashScreenPicUrl;
    }

    public String getYiDunOneClickBusinessId() {
        return yiDunOneClickBusinessId;
    }

    public void setYiDunOneClickBusinessId(String yiDunOneClickBusinessId) {
        this.yiDunOneClickBusinessId = yiDunOneClickBusinessId;
    }

    public String getPoiuythm() {
        return poiuythm;
    }

    public void setPoiuythm(String poiuythm) {
        this.poiuythm = poiuythm;
    }

    public String getZxcvbgrew() {
        return zxcvbgrew;
    }

    public void setZxcvbgrew(String zxcvbgrew) {
        this.zxcvbgrew = zxcvbgrew;
    }

    public String getMnbvhuiop() {
        return mnbvhuiop;
    }

    public void setMnbvhuiop(String mnbvhuiop) {
        this.mnbvhuiop = mnbvhuiop;
    }

    public boolean isNhtyujm() {
        return nhtyujm;
    }

    public void setNhtyujm(boolean nhtyujm) {
        this.nhtyujm = nhtyujm;
    }

    /**
     * The boolean newConfig is read through getNewConfig rather than isNewConfig, unlike the other
     * boolean fields here, so callers must use this name.
     */
    public boolean getNewConfig() {
        return newConfig;
    }

    public void setNewConfig(boolean newConfig) {
        this.newConfig = newConfig;
    }

    public boolean isUseTestAd() {
        return useTestAd;
    }

    public void setUseTestAd(boolean useTestAd) {
        this.useTestAd = useTestAd;
    }

    public boolean isApp_open_screen_switch() {
        return app_open_screen_switch;
    }

    public void setApp_open_screen_switch(boolean app_open_screen_switch) {
        this.app_open_screen_switch = app_open_screen_switch;
    }

    public int getRedSwitch() {
        return redSwitch;
    }

    public void setRedSwitch(int redSwitch) {
        this.redSwitch = redSwitch;
    }

    public int getRewardGoldAdSwitch() {
        return rewardGoldAdSwitch;
    }

    public void setRewardGoldAdSwitch(int rewardGoldAdSwitch) {
        this.rewardGoldAdSwitch = rewardGoldAdSwitch;
    }

    public int getStepRewardAdSwitch() {
        return stepRewardAdSwitch;
    }

    public void setStepRewardAdSwitch(int stepRewardAdSwitch) {
        this.stepRewardAdSwitch = stepRewardAdSwitch;
    }

    public int getXxlWrongClickSwitch() {
        return xxlWrongClickSwitch;
    }

    public void setXxlWrongClickSwitch(int xxlWrongClickSwitch) {
        this.xxlWrongClickSwitch = xxlWrongClickSwitch;
    }

    public int getXxlWrongClickRatio() {
        return xxlWrongClickRatio;
    }

    public void setXxlWrongClickRatio(int xxlWrongClickRatio) {
        this.xxlWrongClickRatio = xxlWrongClickRatio;
    }

    public int getNuser_double_red_packet() {
        return nuser_double_red_packet;
    }

    public void setNuser_double_red_packet(int nuser_double_red_packet) {
        this.nuser_double_red_packet = nuser_double_red_packet;
    }

    public int getShop_switch() {
        return shop_switch;
    }

    public void setShop_switch(int shop_switch) {
        this.shop_switch = shop_switch;
    }

    public int getRed_need_news_num() {
        return red_need_news_num;
    }

    public void setRed_need_news_num(int red_need_news_num) {
        this.red_need_news_num = red_need_news_num;
    }

    public boolean isSsp_cp_switch() {
        return ssp_cp_switch;
    }

    public void setSsp_cp_switch(boolean ssp_cp_switch) {
        this.ssp_cp_switch = ssp_cp_switch;
    }

    public int getSsp_cp_rate() {
        return ssp_cp_rate;
    }

    public void setSsp_cp_rate(int ssp_cp_rate) {
        this.ssp_cp_rate = ssp_cp_rate;
    }

    public boolean isUseRewardSdkCache() {
        return useRewardSdkCache;
    }

    public void setUseRewardSdkCache(boolean useRewardSdkCache) {
        this.useRewardSdkCache = useRewardSdkCache;
    }

    public boolean isJump_wx_login() {
        return jump_wx_login;
    }

    public void setJump_wx_login(boolean jump_wx_login) {
        this.jump_wx_login = jump_wx_login;
    }

    public boolean isRta_is_tx() {
        return rta_is_tx;
    }

    public void setRta_is_tx(boolean rta_is_tx) {
        this.rta_is_tx = rta_is_tx;
    }

    public boolean isIs_show_zfb_sign_in() {
        return is_show_zfb_sign_in;
    }

    public void setIs_show_zfb_sign_in(boolean is_show_zfb_sign_in) {
        this.is_show_zfb_sign_in = is_show_zfb_sign_in;
    }

    public boolean isIs_rta_target() {
        return is_rta_target;
    }

    public void setIs_rta_target(boolean is_rta_target) {
        this.is_rta_target = is_rta_target;
    }

    public boolean isZfb_rta_switch() {
        return zfb_rta_switch;
    }

    public void setZfb_rta_switch(boolean zfb_rta_switch) {
        this.zfb_rta_switch = zfb_rta_switch;
    }

    public String getRta_money() {
        return rta_money;
    }

    public void setRta_money(String rta_money) {
        this.rta_money = rta_money;
    }

    public String getIs_guide() {
        return is_guide;
    }

    public void setIs_guide(String is_guide) {
        this.is_guide = is_guide;
    }

    public String getCtivity_rules_link() {
        return ctivity_rules_link;
    }

    public void setCtivity_rules_link(String ctivity_rules_link) {
        this.ctivity_rules_link = ctivity_rules_link;
    }

    public String getProtocol_url() {
        return protocol_url;
    }

    public void setProtocol_url(String protocol_url) {
        this.protocol_url = protocol_url;
    }

    public String getConceal_url() {
        return conceal_url;
    }

    public void setConceal_url(String conceal_url) {
        this.conceal_url = conceal_url;
    }

    /**
     * Returns the stored UserDataBean itself, not a copy, so changes made through it show in this
     * config.
     */
    public UserDataBean getUserData() {
        return userData;
    }

    /**
     * Stores the given object as is; passing null clears the user.
     */
    public void setUserData(UserDataBean userData) {
        this.userData = userData;
    }
}
