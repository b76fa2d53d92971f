package com.garrilix.common.bean.walk;

import java.io.Serializable;
import java.util.List;

/** The "me" page's menu: each entry a text and the link it opens. */
public class HomeMeFeatures {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /** Handed to the settings page in an Intent, so it is Serializable. */
        public static class ListBean implements Serializable {
            private String text;
            private String url;
            private boolean first;

            public String getText() {
                return text;
            }

            public String getUrl() {
                return url;
            }

            public boolean isFirst() {
                return first;
            }

            public void setFirst(boolean first) {
                this.first = first;
            }
        }
    }
}
