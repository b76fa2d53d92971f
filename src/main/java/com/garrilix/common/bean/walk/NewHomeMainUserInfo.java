/*
 * Pairs the header's server data with the list of floating task slots. These are two independent
 * fields set separately, so one may be filled while the other is still null. Almost all of the
 * header's state sits in NewHomeMainUserInfoDataBean, a flat holder of balances, steps, timers,
 * flags, texts, the carousel apps and the sign-in grid. Every accessor returns or stores its field
 * as is, so lists and nested beans are shared by reference: changing a list taken from a getter
 * changes the one held here.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

/** The home's header row: the user's data and the floating task slots. */
public class NewHomeMainUserInfo {
    private NewHomeMainUserInfoDataBean data;
    /**
     * Kept beside data rather than inside it, so it is set on its own; it is null until
     * setTaskBeanList runs.
     */
    private List<MainHeaderTaskBean> taskBeanList;

    public NewHomeMainUserInfoDataBean getData() {
        return data;
    }

    public void setData(NewHomeMainUserInfoDataBean data) {
        this.data = data;
    }

    public List<MainHeaderTaskBean> getTaskBeanList() {
        return taskBeanList;
    }

    public void setTaskBeanList(List<MainHeaderTaskBean> taskBeanList) {
        this.taskBeanList = taskBeanList;
    }

    /** The user's balances and steps, the header's switches and timers, the sign-in data and the sign-in dialog's texts. */
    public static class NewHomeMainUserInfoDataBean {
        /**
         * Whole gold as a signed int; the setter stores any value, negative included, without a
         * check.
         */
        private int gold;
        /**
         * A double, so a cash value such as 0.1 may not be exact; format it for display and do not
         * compare it for equality.
         */
        private double xjhb_money;
        private int steps;
        /**
         * The two timers are plain ints with no unit fixed in this class; both read 0 when never
         * set.
         */
        private int yundong_red_time;
        private int sqhb_residuetime;
        /**
         * The carousel's apps in list order; this may be null if never set, or empty, so guard
         * both before indexing.
         */
        private List<JumpAppDataBean> jump_app_data;
        private int app_lunbo_time;
        /**
         * Named in camelCase unlike its neighbours, so its accessors are isShowGuideLmk and
         * setShowGuideLmk.
         */
        private boolean showGuideLmk;
        private int sign_hot;
        private boolean sign_tips;
        /**
         * Stored as given, with no check that it is a usable address.
         */
        private String kf_url;
        private String pfhb_icon;
        private String cgpfrk_icon;
        private boolean bind_wx;
        /**
         * A separate field from bind_ali in SignInDataHomeBean; nothing here keeps the two in
         * step, so they can disagree.
         */
        private boolean bind_ali;
        private boolean first_tx_switch;
        private boolean baiyuan_is_join;
        private boolean baiyuan_is_finish;
        private boolean sjtx_switch;
        /**
         * baiyuan_guide and sign_pop_switch have getters but no setters, so code outside the class
         * cannot change them through an accessor.
         */
        private boolean baiyuan_guide;
        private boolean sign_pop_switch;
        /**
         * The same instance is returned by getSign_data, so edits made through it show up here.
         */
        private SignInDataHomeBean sign_data;
        private String sign_day_text;
        private String sign_reward_text;
        private String task_reward_text;
        /**
         * A String, not a number, so it is shown as given and cannot be summed or compared without
         * parsing.
         */
        private String sign_max_reward;

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public double getXjhb_money() {
            return xjhb_money;
        }

        public void setXjhb_money(double xjhb_money) {
            this.xjhb_money = xjhb_money;
        }

        public int getSteps() {
            return steps;
        }

        public void setSteps(int steps) {
            this.steps = steps;
        }

        public int getYundong_red_time() {
            return yundong_red_time;
        }

        public void setYundong_red_time(int yundong_red_time) {
            this.yundong_red_time = yundong_red_time;
        }

        public int getSqhb_residuetime() {
            return sqhb_residuetime;
        }

        public void setSqhb_residuetime(int sqhb_residuetime) {
            this.sqhb_residuetime = sqhb_residuetime;
        }

        public List<JumpAppDataBean> getJump_app_data() {
            return jump_app_data;
        }

        public void setJump_app_data(List<JumpAppDataBean> jump_app_data) {
            this.jump_app_data = jump_app_data;
        }

        public int getApp_lunbo_time() {
            return app_lunbo_time;
        }

        public void setApp_lunbo_time(int app_lunbo_time) {
            this.app_lunbo_time = app_lunbo_time;
        }

        public boolean isShowGuideLmk() {
            return showGuideLmk;
        }

        public void setShowGuideLmk(boolean showGuideLmk) {
            this.showGuideLmk = showGuideLmk;
        }

        public int getSign_hot() {
            return sign_hot;
        }

        public void setSign_hot(int sign_hot) {
            this.sign_hot = sign_hot;
        }

        public boolean isSign_tips() {
            return sign_tips;
        }

        public void setSign_tips(boolean sign_tips) {
            this.sign_tips = sign_tips;
        }

        public String getKf_url() {
            return kf_url;
        }

        public void setKf_url(String kf_url) {
            this.kf_url = kf_url;
        }

        public String getPfhb_icon() {
            return pfhb_icon;
        }

        public void setPfhb_icon(String pfhb_icon) {
            this.pfhb_icon = pfhb_icon;
        }

        public String getCgpfrk_icon() {
            return cgpfrk_icon;
        }

        public void setCgpfrk_icon(String cgpfrk_icon) {
            this.cgpfrk_icon = cgpfrk_icon;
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

        public boolean isBaiyuan_guide() {
            return baiyuan_guide;
        }

        public boolean isSign_pop_switch() {
            return sign_pop_switch;
        }

        public boolean isFirst_tx_switch() {
            return first_tx_switch;
        }

        public void setFirst_tx_switch(boolean first_tx_switch) {
            this.first_tx_switch = first_tx_switch;
        }

        public boolean isBaiyuan_is_join() {
            return baiyuan_is_join;
        }

        public void setBaiyuan_is_join(boolean baiyuan_is_join) {
            this.baiyuan_is_join = baiyuan_is_join;
        }

        public boolean isBaiyuan_is_finish() {
            return baiyuan_is_finish;
        }

        public void setBaiyuan_is_finish(boolean baiyuan_is_finish) {
            this.baiyuan_is_finish = baiyuan_is_finish;
        }

        public boolean isSjtx_switch() {
            return sjtx_switch;
        }

        public void setSjtx_switch(boolean sjtx_switch) {
            this.sjtx_switch = sjtx_switch;
        }

        public SignInDataHomeBean getSign_data() {
            return sign_data;
        }

        public void setSign_data(SignInDataHomeBean sign_data) {
            this.sign_data = sign_data;
        }

        public String getSign_day_text() {
            return sign_day_text;
        }

        public void setSign_day_text(String sign_day_text) {
            this.sign_day_text = sign_day_text;
        }

        public String getSign_reward_text() {
            return sign_reward_text;
        }

        public void setSign_reward_text(String sign_reward_text) {
            this.sign_reward_text = sign_reward_text;
        }

        public String getTask_reward_text() {
            return task_reward_text;
        }

        public void setTask_reward_text(String task_reward_text) {
            this.task_reward_text = task_reward_text;
        }

        public String getSign_max_reward() {
            return sign_max_reward;
        }

        public void setSign_max_reward(String sign_max_reward) {
            this.sign_max_reward = sign_max_reward;
        }
    }
}
