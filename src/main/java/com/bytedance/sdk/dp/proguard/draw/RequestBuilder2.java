/*
 * Collects the parameters of one feed request through chained setters that each store a value and
 * return the same builder; readers use the public fields directly. Instances come only from
 * create, because the constructor is private. timestamp, limit and level start at -1 and title at
 * an empty string. The other numbers start at 0 and the references at null.
 */
package com.bytedance.sdk.dp.proguard.draw;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.FeedItem;

public class RequestBuilder2 {

    public String groupId;
    public long timestamp = -1;
    public FeedItem anchor = null;
    public int category;
    public int limit = -1;
    public int level = -1;
    public int index;
    public int count;
    public int offset;
    public String title = "";
    public String source;
    public String scene;
    public int sourceType;
    public List<FeedItem> items;
    public String pageKey;
    public Map<String, Object> extras;

    private RequestBuilder2() {
    }

    public static RequestBuilder2 create() {
        return new RequestBuilder2();
    }

    public RequestBuilder2 setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public RequestBuilder2 setCategory(int category) {
        this.category = category;
        return this;
    }

    public RequestBuilder2 setAnchor(FeedItem anchor) {
        this.anchor = anchor;
        return this;
    }

    public RequestBuilder2 setPageKey(String pageKey) {
        this.pageKey = pageKey;
        return this;
    }

    /**
     * False for both a null list and an empty one.
     */
    public boolean hasItems() {
        return items != null && !items.isEmpty();
    }

    public RequestBuilder2 setIndex(int index) {
        this.index = index;
        return this;
    }

    /**
     * A null item leaves any earlier list as it was. Otherwise the list is created on first use
     * and emptied, so it holds exactly this one item.
     */
    public RequestBuilder2 setItem(FeedItem item) {
        if (item == null) {
            return this;
        }
        if (this.items == null) {
            this.items = new LinkedList<>();
        }
        this.items.clear();
        this.items.add(item);
        return this;
    }

    public RequestBuilder2 setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    /**
     * Copies the elements into the builder's own LinkedList, so later changes to the caller's list
     * do not reach it. A null argument keeps the earlier contents, while an empty list clears
     * them.
     */
    public RequestBuilder2  setItems(List<FeedItem> items) {
        if (items == null) {
            return this;
        }
        if (this.items == null) {
            this.items = new LinkedList<>();
        }
        this.items.clear();
        this.items.addAll(items);
        return this;
    }

    public RequestBuilder2 setCount(int count) {
        this.count = count;
        return this;
    }

    /**
     * Stores the map itself rather than a copy, so changes the caller makes afterwards are seen
     * through extras.
     */
    public RequestBuilder2 setExtras(Map<String, Object> extras) {
        this.extras = extras;
        return this;
    }

    public RequestBuilder2 setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public RequestBuilder2 setSource(String source) {
        this.source = source;
        return this;
    }

    public RequestBuilder2 setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public RequestBuilder2 setTitle(String title) {
        this.title = title;
        return this;
    }

    public RequestBuilder2 setTimestamp(long ts) {
        this.timestamp = ts;
        return this;
    }

    public RequestBuilder2 setScene(String scene) {
        this.scene = scene;
        return this;
    }

    public RequestBuilder2 setLevel(int level) {
        this.level = level;
        return this;
    }
}
