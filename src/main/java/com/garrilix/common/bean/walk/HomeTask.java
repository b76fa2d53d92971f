package com.garrilix.common.bean.walk;

import java.util.List;

/** The task rows of the home and the "me" page. */
public class HomeTask {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One task: its link (an in-app link names the task type), texts, icons, reward, how often it
         * was done today and how often it may be, and a countdown in seconds before it opens again.
         */
        public static class ListBean {
            private String task_id;
            private String url;
            private String title;
            private String content;
            private String content2;
            private String btnContent;
            private String icon;
            private String rewardIcon;
            private String tagIcon;
            private String rewardGold;
            private int viewTime;
            private int todaySteps;
            private int times;
            private int maxTimes;
            private int countdown;
            private boolean hasGotStepRed;
            private boolean hideDivider;
            private boolean first;
            private boolean last;

            public String getTask_id() {
                return task_id;
            }

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getContent2() {
                return content2;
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

            public String getRewardIcon() {
                return rewardIcon;
            }

            public String getTagIcon() {
                return tagIcon;
            }

            public String getRewardGold() {
                return rewardGold;
            }

            public int getViewTime() {
                return viewTime;
            }

            public int getTodaySteps() {
                return todaySteps;
            }

            public int getTimes() {
                return times;
            }

            public int getMaxTimes() {
                return maxTimes;
            }

            public int getCountdown() {
                return countdown;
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

            public boolean isFirst() {
                return first;
            }

            public boolean isLast() {
                return last;
            }
        }
    }
}
