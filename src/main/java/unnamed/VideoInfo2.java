/*
 * Wraps a video description JSONObject together with a url and a scale. Size, width and height are
 * filled lazily. When JSON is set and the cached value is zero or less, each of these getters
 * parses the video_1 entry under video_list and caches size, vwidth and vheight together.
 * getMainUrl reads main_url from that same entry on every call without caching. Several setters,
 * setHeight among them, discard their argument.
 */
package unnamed;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

public class VideoInfo2 {
    private String url;

    private long size;

    private int width;

    private int height;

    private float scale;

    private JSONObject videoInfo;

    /**
     * Sets all three cached fields in one pass, using the 0 defaults passed for missing keys; a
     * thrown error leaves any fields not yet assigned unchanged.
     */
    private void parseVideoInfo() {
        if (videoInfo == null) {
            return;
        }
        try {
            JSONObject videoListObject = JSON.getJsonObject(videoInfo, "video_list");
            if (videoListObject != null) {
                JSONObject video1Object = JSON.getJsonObject(videoListObject, "video_1");
                if (video1Object != null) {
                    this.size = JSON.getLong(video1Object, "size", 0L);
                    this.width = JSON.getInt(video1Object, "vwidth", 0);
                    this.height = JSON.getInt(video1Object, "vheight", 0);
                }
            }
        } catch (Throwable throwable) {
            // parse errors are ignored
        }
    }

    public long getSize() {
        // A cached value of 0 or below triggers a parse on every call, so JSON with a missing or
        // zero size is parsed again each time.
        if (videoInfo != null && size <= 0) {
            parseVideoInfo();
            return size;
        }
        return size;
    }

    public void setUrl(String paramString) {
        url = paramString;
    }

    public float getScale() {
        return scale;
    }

    public void setVideoInfo(JSONObject paramJSONObject) {
        // Replacing the JSON does not reset the cached size, width or height, so a value already
        // parsed as positive keeps its old number.
        this.videoInfo = paramJSONObject;
    }

    public int getWidth() {
        if (videoInfo != null && width <= 0) {
            parseVideoInfo();
            return width;
        }
        return width;
    }

    public void setScale(float paramFloat) {
        scale = paramFloat;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The play address, "main_url" of the "video_1" entry under "video_list"; null when missing.
     */
    public String getMainUrl() {
        JSONObject videoListObject = JSON.getJsonObject(videoInfo, "video_list");
        JSONObject video1Object = JSON.getJsonObject(videoListObject, "video_1");
        return JSON.getString(video1Object, "main_url", null);
    }

    public JSONObject getVideoInfo() {
        return videoInfo;
    }

    public int getHeight() {
        if (videoInfo != null && height <= 0) {
            parseVideoInfo();
            return height;
        }
        return height;
    }

    public void setCover(String paramString) {
    }

    public void setTitle(String paramString) {
    }

    /**
     * The argument is ignored; height only ever comes from the vheight key, via parseVideoInfo.
     */
    public void setHeight(int paramInt) {
    }

    public void setCodec(String paramString) {
    }

    public void setMuted(boolean paramBoolean) {
    }

    public void setFormat(String paramString) {
    }

}
