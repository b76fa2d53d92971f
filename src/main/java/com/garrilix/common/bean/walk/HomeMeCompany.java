package com.garrilix.common.bean.walk;

/** The "me" page's last row: the company's name. */
public class HomeMeCompany {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String text;

        public String getText() {
            return text;
        }
    }
}
