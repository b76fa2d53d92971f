/*
 * Plain holder for a video's name, cover URL, title, play URL and duration, with public fields
 * that the getters and setters also read and write.
 */
package unnamed;

public class VideoInfo {
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    /**
     * String fields start as empty strings and duration as 0, so a fresh instance returns "" and 0
     * rather than null.
     */
    public String name = "";
    public String coverUrl = "";
    public String title = "";
    public String playUrl = "";
    public long duration = 0;

    public void setDurationMs(long duration) {
    }
}
