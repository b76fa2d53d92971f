/*
 * Carries the options for one content request as public fields. Chainable setters each assign
 * their argument and return the same instance. create starts from the field initializers, and
 * copyOf clones another config field by field, so a caller can derive a variant without changing
 * the original.
 */
package unnamed;

import androidx.annotation.Nullable;

public class RequestConfig {
    public String title;
    public String subtitle;
    public String url;
    /**
     * silent, remark and cacheEnabled have no setter, so a setter chain cannot change them; assign
     * these public fields directly.
     */
    public boolean silent = false;
    public String source;
    public String description;
    public String author;
    public String category;
    public String tag;
    public String label;
    public String hint;
    public String remark;
    public boolean muted = false;
    public boolean fullScreen = false;
    public boolean autoRetry = false;
    public boolean preload = false;
    public int count = 0;
    public String name;
    public long startTime;
    public long endTime;
    public int sequence;
    public int level;
    public boolean visible = false;
    public DetailInfo detail;
    /**
     * Unlike the other string fields, offset starts at "0" rather than null.
     */
    public String offset = "0";
    public float scale;
    public float ratio;
    public long seekPosition;
    public int seekMode;
    public int pageIndex = 1;
    public int pageCount = 1;
    /**
     * maxCount starts at -1, while count and extraFlags start at 0 and pageIndex and pageCount
     * start at 1.
     */
    public int maxCount = -1;
    public int extraFlags = 0;
    public boolean cacheEnabled = false;
    public boolean readOnly = false;
    /**
     * The feed mode of a news request ("single_feed" for a one-channel list); null for the default.
     */
    public String feedMode;

    /**
     * Groups a code, a message, a sub-code and extra text. Its fields are public and can be
     * changed after construction.
     */
    public static class DetailInfo {
        public int code;
        public String message;
        public int subCode;
        public String extra;

        public DetailInfo(int code, String message, int subCode, String extra) {
            this.code = code;
            this.message = message;
            this.subCode = subCode;
            this.extra = extra;
        }
    }

    /**
     * With a null source, every field keeps its initializer value, which is how create works.
     * Otherwise every field, feedMode included, is copied from the source.
     */
    private RequestConfig(@Nullable RequestConfig source) {
        if (source != null) {
            this.title = source.title;
            this.subtitle = source.subtitle;
            this.url = source.url;
            this.silent = source.silent;
            this.source = source.source;
            this.description = source.description;
            this.author = source.author;
            this.category = source.category;
            this.tag = source.tag;
            this.label = source.label;
            this.hint = source.hint;
            this.remark = source.remark;
            this.muted = source.muted;
            this.fullScreen = source.fullScreen;
            this.autoRetry = source.autoRetry;
            this.preload = source.preload;
            this.count = source.count;
            this.name = source.name;
            this.startTime = source.startTime;
            this.endTime = source.endTime;
            this.sequence = source.sequence;
            this.level = source.level;
            this.visible = source.visible;
            // Copies the reference, so both configs share one DetailInfo. Changing that object's
            // fields through one config shows in the other, while setDetail on either one replaces
            // only that config's link.
            this.detail = source.detail;
            this.offset = source.offset;
            this.scale = source.scale;
            this.ratio = source.ratio;
            this.pageIndex = source.pageIndex;
            this.pageCount = source.pageCount;
            this.seekPosition = source.seekPosition;
            this.seekMode = source.seekMode;
            this.maxCount = source.maxCount;
            this.extraFlags = source.extraFlags;
            this.cacheEnabled = source.cacheEnabled;
            this.readOnly = source.readOnly;
            this.feedMode = source.feedMode;
        }
    }

    /**
     * Accepts null, and in that case behaves like create and returns a config holding the
     * defaults.
     */
    public static RequestConfig copyOf(@Nullable RequestConfig other) {
        return new RequestConfig(other);
    }

    /**
     * Returns a new instance on each call. Its defaults are offset "0", pageIndex and pageCount 1,
     * maxCount -1, count and extraFlags 0, every boolean false, and everything else null or zero.
     */
    public static RequestConfig create() {
        return new RequestConfig(null);
    }

    /**
     * Like every setter here, it stores the argument as given, with no validation or null check,
     * so calls chain as in create().setTitle(t).setPageIndex(2).
     */
    public RequestConfig setTitle(String str) {
        this.title = str;
        return this;
    }

    public RequestConfig setSubtitle(String str) {
        this.subtitle = str;
        return this;
    }

    public RequestConfig setUrl(String str) {
        this.url = str;
        return this;
    }

    public RequestConfig setSource(String str) {
        this.source = str;
        return this;
    }

    public RequestConfig setDescription(String str) {
        this.description = str;
        return this;
    }

    public RequestConfig setAuthor(String str) {
        this.author = str;
        return this;
    }

    public RequestConfig setCategory(String str) {
        this.category = str;
        return this;
    }

    public RequestConfig setTag(String str) {
        this.tag = str;
        return this;
    }

    public RequestConfig setLabel(String str) {
        this.label = str;
        return this;
    }

    public RequestConfig setHint(String str) {
        this.hint = str;
        return this;
    }

    public RequestConfig setMuted(boolean flag) {
        this.muted = flag;
        return this;
    }

    public RequestConfig setFullScreen(boolean flag) {
        this.fullScreen = flag;
        return this;
    }

    public RequestConfig setAutoRetry(boolean flag) {
        this.autoRetry = flag;
        return this;
    }

    public RequestConfig setPreload(boolean flag) {
        this.preload = flag;
        return this;
    }

    public RequestConfig setCount(int value) {
        this.count = value;
        return this;
    }

    public RequestConfig setName(String str) {
        this.name = str;
        return this;
    }

    public RequestConfig setStartTime(long time) {
        this.startTime = time;
        return this;
    }

    public RequestConfig setEndTime(long time) {
        this.endTime = time;
        return this;
    }

    public RequestConfig setSequence(int value) {
        this.sequence = value;
        return this;
    }

    public RequestConfig setLevel(int value) {
        this.level = value;
        return this;
    }

    public RequestConfig setVisible(boolean flag) {
        this.visible = flag;
        return this;
    }

    public RequestConfig setDetail(DetailInfo detailInfo) {
        this.detail = detailInfo;
        return this;
    }

    public RequestConfig setOffset(String str) {
        this.offset = str;
        return this;
    }

    public RequestConfig setScale(float value) {
        this.scale = value;
        return this;
    }

    public RequestConfig setRatio(float value) {
        this.ratio = value;
        return this;
    }

    public RequestConfig setPageIndex(int value) {
        this.pageIndex = value;
        return this;
    }

    public RequestConfig setPageCount(int value) {
        this.pageCount = value;
        return this;
    }

    /**
     * Sets position and mode together, so a chain cannot change one without restating the other.
     */
    public RequestConfig setSeek(long position, int mode) {
        this.seekPosition = position;
        this.seekMode = mode;
        return this;
    }

    public RequestConfig setMaxCount(int value) {
        this.maxCount = value;
        return this;
    }

    public RequestConfig setExtraFlags(int value) {
        this.extraFlags = value;
        return this;
    }

    public RequestConfig setReadOnly(boolean flag) {
        this.readOnly = flag;
        return this;
    }

    public RequestConfig setFeedMode(String mode) {
        this.feedMode = mode;
        return this;
    }
}
