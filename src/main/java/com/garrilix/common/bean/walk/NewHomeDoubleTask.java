/*
 * Nests the banners two levels deep: the outer object holds a Data, and Data holds the list of
 * icon and url pairs. Readers therefore go through getData().getList() and must allow for null at
 * either level, since nothing here creates them.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

/** A carousel of banners, each with its image and url. */
public class NewHomeDoubleTask {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static, so a Data can be made without an outer instance; its only state is the list.
     */
    public static class Data {
        private List<NewHomeDoubleTaskDataBean> list;

        public List<NewHomeDoubleTaskDataBean> getList() {
            return list;
        }

        public void setList(List<NewHomeDoubleTaskDataBean> list) {
            this.list = list;
        }

        /**
         * Each banner is an icon and url pair, stored as given with no check on either string.
         */
        public static class NewHomeDoubleTaskDataBean {
            private String icon;
            private String url;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
