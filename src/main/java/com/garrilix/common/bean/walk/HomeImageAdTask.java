/*
 * Describes a grid of image tiles in three nested levels: this object holds a DataBean, which
 * holds the list of tiles, each with an image, a link and a title.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

/** A grid of image tiles, each opening its link. */
public class HomeImageAdTask {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * No level has setters, so a field nothing assigned stays null, and getData() or getList() can
     * return null.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String img;
            private String url;
            private String title;

            public String getImg() {
                return img;
            }

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
