/*
 * Holds one image tile: the outer object wraps a Data with a title, a text and the url it opens.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

/** One image tile with a title, a text and the url it opens. */
public class HomeSingleImageTask {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Every field at both levels has a setter, so a tile can be built or edited in code, not only
     * read.
     */
    public static class Data {
        private String title;
        private String content;
        private String url;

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
