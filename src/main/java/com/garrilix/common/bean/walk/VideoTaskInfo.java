/*
 * Wraps the video task in an outer object whose Data holds every value, so readers go through
 * getData() and must allow for it being null. Data is a flat holder: counts, time and status are
 * ints, while money, title and button texts are Strings. Each accessor stores or returns its field
 * as is, with no checks between related fields.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

/** The video task: videos watched of the total, its money and the time left before the next. */
public class VideoTaskInfo {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String rand_str;
        /**
         * Kept as text and shown as given; it must be parsed before any arithmetic.
         */
        private String money;
        private String title;
        /**
         * video_num and video_total are separate ints, and nothing here keeps the first at or
         * below the second. Computing progress as 3 of 5 gives 0.6 only with floating-point
         * division; 3/5 in int arithmetic is 0.
         */
        private int video_total;
        private int video_num;
        private String describe;
        /**
         * An int with no unit fixed here; it reads 0 when never set.
         */
        private int remain_time;
        private String btn_name;
        /**
         * A plain int whose values are not defined in this class, and 0 by default.
         */
        private int status;
        private String icon;

        public String getRand_str() {
            return rand_str;
        }

        public void setRand_str(String rand_str) {
            this.rand_str = rand_str;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getVideo_total() {
            return video_total;
        }

        public void setVideo_total(int video_total) {
            this.video_total = video_total;
        }

        public int getVideo_num() {
            return video_num;
        }

        public void setVideo_num(int video_num) {
            this.video_num = video_num;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public int getRemain_time() {
            return remain_time;
        }

        public void setRemain_time(int remain_time) {
            this.remain_time = remain_time;
        }

        public String getBtn_name() {
            return btn_name;
        }

        public void setBtn_name(String btn_name) {
            this.btn_name = btn_name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
