/*
 * Holds the short link API's answer: the inherited payload is a list of ShortUrlItem, one per
 * requested link, and now carries the server time. All fields are plain getter and setter pairs
 * with no checks, so unset strings stay null and now stays 0.
 */
package unnamed;

import java.util.List;

/**
 * The answer of the short link API: the server time and one entry per requested link.
 */
public class ShortUrlResult extends ApiResponse<List<ShortUrlResult.ShortUrlItem>> {
    private long now;

    public long getNow() {
        return now;
    }

    public void setNow(long now) {
        this.now = now;
    }

    public static class ShortUrlItem {
        private String shortUrl;
        private String status;
        private String target;

        public String getShortUrl() {
            return shortUrl;
        }

        public void setShortUrl(String shortUrl) {
            this.shortUrl = shortUrl;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }
    }
}
