/*
 * Wraps the home's task list in two levels: the outer object holds a DataBean, the DataBean holds
 * the list, and each ListBean is one row. Every level has setters, so a list can be built or
 * edited in code as well as read. A field nothing assigned keeps its Java default, so getData()
 * and getList() can return null and numbers read as 0.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

/** The home's task list as the server sends it. */
public class HomeTask {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * getList() hands back the list itself, not a copy, so changes made through the returned list
     * show in this DataBean.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** One task row: its texts and art, progress (finish_num of need_num), the count and cooldown of its plays, its gold, the page it opens (url, or rule_id 1 idiom, 2 video, 3 red-packet group) and, for a withdraw task, the money and the checks it needs. */
        public static class ListBean {
            /**
             * Held as text, so two ids compare with equals, not ==.
             */
            private String task_id;
            private String title;
            private String content;
            private String content2;
            private String btnContent;
            private String icon;
            private String rewardIcon;
            private String tagIcon;
            /**
             * rewardGold is text while gold in beans such as FlowRewardBean is an int, so it has
             * to be parsed before any sum.
             */
            private String rewardGold;
            private String url;
            /**
             * finish_num is text but need_num is an int, so a progress such as "3" of 5 needs
             * finish_num parsed before comparing or dividing, and text that is not a number makes
             * Integer.parseInt throw NumberFormatException.
             */
            private String finish_num;
            private int need_num;
            /**
             * These ints have no range check, so a zero or negative value is kept as given, and
             * nothing here keeps times at or below maxTimes.
             */
            private int times;
            private int maxTimes;
            private int countdown;
            private int viewTime;
            /**
             * Both step fields have setters, so the step count and the taken flag can be changed
             * on a row in place.
             */
            private int todaySteps;
            private boolean hasGotStepRed;
            /**
             * hideDivider is the only layout flag with a setter; first and last below have getters
             * only.
             */
            private boolean hideDivider;
            /**
             * The getter keeps the field's own prefix, so it reads isIs_tx().
             */
            private boolean is_tx;
            /**
             * rule_id is public as well as reached through getRule_id and setRule_id, so code may
             * read or write it either way; its default of 0 is none of the listed pages 1 to 3.
             */
            public int rule_id;
            private int bmCgStatus;
            private int lives;
            /**
             * money is text; captcha_id and verify_mode go with the two verify flags below.
             */
            private String money;
            private String captcha_id;
            private String verify_mode;
            /**
             * Both verify flags are public fields that also have accessors, and they start as
             * false, so a row whose flags nothing set reads as false.
             */
            public boolean is_verify_phone;
            public boolean is_verify_captcha;
            /**
             * No method in this class sets first or last, so they stay false unless assigned from
             * outside these methods.
             */
            private boolean first;
            private boolean last;

            public String getTask_id() {
                return task_id;
            }

            public void setTask_id(String task_id) {
                this.task_id = task_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getContent2() {
                return content2;
            }

            public void setContent2(String content2) {
                this.content2 = content2;
            }

            public String getBtnContent() {
                return btnContent;
            }

            public void setBtnContent(String btnContent) {
                this.btnContent = btnContent;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getRewardIcon() {
                return rewardIcon;
            }

            public void setRewardIcon(String rewardIcon) {
                this.rewardIcon = rewardIcon;
            }

            public String getTagIcon() {
                return tagIcon;
            }

            public void setTagIcon(String tagIcon) {
                this.tagIcon = tagIcon;
            }

            public String getRewardGold() {
                return rewardGold;
            }

            public void setRewardGold(String rewardGold) {
                this.rewardGold = rewardGold;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getFinish_num() {
                return finish_num;
            }

            public void setFinish_num(String finish_num) {
                this.finish_num = finish_num;
            }

            public int getNeed_num() {
                return need_num;
            }

            public void setNeed_num(int need_num) {
                this.need_num = need_num;
            }

            public int getTimes() {
                return times;
            }

            public void setTimes(int times) {
                this.times = times;
            }

            public int getMaxTimes() {
                return maxTimes;
            }

            public void setMaxTimes(int maxTimes) {
                this.maxTimes = maxTimes;
            }

            public int getCountdown() {
                return countdown;
            }

            public void setCountdown(int countdown) {
                this.countdown = countdown;
            }

            public int getViewTime() {
                return viewTime;
            }

            public void setViewTime(int viewTime) {
                this.viewTime = viewTime;
            }

            public int getTodaySteps() {
                return todaySteps;
            }

            public void setTodaySteps(int todaySteps) {
                this.todaySteps = todaySteps;
            }

            public boolean isHasGotStepRed() {
                return hasGotStepRed;
            }

            public void setHasGotStepRed(boolean hasGotStepRed) {
                this.hasGotStepRed = hasGotStepRed;
            }

            public boolean isHideDivider() {
                return hideDivider;
            }

            public void setHideDivider(boolean hideDivider) {
                this.hideDivider = hideDivider;
            }

            public boolean isIs_tx() {
                return is_tx;
            }

            public void setIs_tx(boolean is_tx) {
                this.is_tx = is_tx;
            }

            public int getRule_id() {
                return rule_id;
            }

            public void setRule_id(int rule_id) {
                this.rule_id = rule_id;
            }

            public int getBmCgStatus() {
                return bmCgStatus;
            }

            public void setBmCgStatus(int bmCgStatus) {
                this.bmCgStatus = bmCgStatus;
            }

            public int getLives() {
                return lives;
            }

            public void setLives(int lives) {
                this.lives = lives;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getCaptcha_id() {
                return captcha_id;
            }

            public void setCaptcha_id(String captcha_id) {
                this.captcha_id = captcha_id;
            }

            public String getVerify_mode() {
                return verify_mode;
            }

            public void setVerify_mode(String verify_mode) {
                this.verify_mode = verify_mode;
            }

            public boolean isIs_verify_phone() {
                return is_verify_phone;
            }

            public void setIs_verify_phone(boolean is_verify_phone) {
                this.is_verify_phone = is_verify_phone;
            }

            public boolean isIs_verify_captcha() {
                return is_verify_captcha;
            }

            public void setIs_verify_captcha(boolean is_verify_captcha) {
                this.is_verify_captcha = is_verify_captcha;
            }

            public boolean isFirst() {
                return first;
            }

            public boolean isLast() {
                return last;
            }
        }
    }
}
