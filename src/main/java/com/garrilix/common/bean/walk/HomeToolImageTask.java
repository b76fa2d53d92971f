/*
 * Describes a row of tool images: the outer object wraps a DataBean holding the list, and each
 * ListBean gives an image source, its url and a guide flag. HomeLotteryTask extends this class, so
 * it has the same shape.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

/** A row of one to three tool images, each opening its url. */
public class HomeToolImageTask {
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

        public static class ListBean {
            private String src;
            private String url;
            /**
             * Whether this image is marked for the guide; it starts as false and has a setter, so
             * it can be switched on in code.
             */
            private boolean showGuide;

            public String getSrc() {
                return src;
            }

            public void setSrc(String src) {
                this.src = src;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public boolean isShowGuide() {
                return showGuide;
            }

            public void setShowGuide(boolean showGuide) {
                this.showGuide = showGuide;
            }
        }
    }
}
