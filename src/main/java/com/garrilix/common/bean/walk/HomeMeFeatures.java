package com.garrilix.common.bean.walk;

import java.io.Serializable;
import java.util.List;

/** The me page's menu. */
public class HomeMeFeatures {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** A menu entry, handed on to the settings page in a list (hence Serializable). */
        public static class ListBean implements Serializable {
            private String text;
            private boolean first;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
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
