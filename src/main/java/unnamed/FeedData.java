/*
 * Mutable bean of integer and double fields with plain accessors, plus a lazily created list of
 * FeedSection.Item and an ExtraInfo bag of extra parameters. No accessor checks or converts its
 * value, so any range rules on these fields are left to callers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedData {
    private int type;
    private int page;
    private int count;
    private int offset;
    private int status;
    private int height;
    private int sort;
    private int duration;
    private int index;
    private int limit;
    private int style;
    private int startTime;
    /**
     * The explicit 0 matches the int default, and only setMode changes it afterwards.
     */
    private int mode = 0;
    private double ratio;
    private List<FeedSection.Item> items;
    /**
     * Stays null until setExtra is called; unlike items, it is never created lazily.
     */
    private ExtraInfo extra;

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Null items are ignored and the list is created on first use, so the list never holds null
     * and duplicates are kept.
     */
    public void addItem(FeedSection.Item item) {
        if (item != null) {
            if (items == null) {
                items = new ArrayList<>();
            }
            items.add(item);
        }
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setExtra(ExtraInfo extra) {
        this.extra = extra;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getType() {
        return type;
    }

    public double getRatio() {
        return ratio;
    }

    public int getPage() {
        return page;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public int getOffset() {
        return offset;
    }

    public ExtraInfo getExtra() {
        return extra;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getHeight() {
        return height;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getSort() {
        return sort;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public int getStatus() {
        return status;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Returns the internal list itself rather than a copy, so callers that change it change this
     * object. It is null, not empty, before the first addItem.
     */
    public List<FeedSection.Item> getItems() {
        return items;
    }

    public int getLimit() {
        return limit;
    }

    public int getStyle() {
        return style;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class ExtraInfo {
        /**
         * Starts as an empty map, so getParams is non-null by default. setParams stores whatever
         * it is given, null included, and getParams returns that same instance.
         */
        private Map<String, Object> params = new HashMap<>();

        public void setParams(Map<String, Object> params) {
            this.params = params;
        }

        public Map<String, Object> getParams() {
            return params;
        }
    }
}
