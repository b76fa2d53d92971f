package com.garrilix.common.bean.walk;

import java.util.List;

/** A row of banners: each an image and the link it opens. */
public class HomeBannerInfo {
    private List<Banner> list;

    public List<Banner> getList() {
        return list;
    }

    public static class Banner {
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
