/*
 * Collects fields for one analytics event into a JSONObject through chained put calls, plus an
 * optional list of EventItem objects, then hands everything to EventReporter. create fixes
 * category, event name, source and caller extras. report first adds common fields, so they
 * overwrite any earlier values under the same keys. Every put method swallows exceptions and
 * returns this, so a bad field never breaks the chain.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.utils.JSON;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @brief 事件构建器
 * 构建和上报事件，链式调用
 */
public final class EventBuilder {

    /** 分类 */
    private final String category;
    /** 事件名 */
    private final String eventName;
    /** 场景值 */
    private final String source;
    /** 自定义参数 */
    private JSONObject params = new JSONObject();
    /** item 列表 */
    @Nullable
    private List<EventItem> items;
    /** 调用方扩展参数 */
    @Nullable
    private final Map<String, Object> extras;

    /**
     * extras may be null; extraOrDefault then falls back to defaults.
     */
    private EventBuilder(String category, String eventName, String source, @Nullable Map<String, Object> extras) {
        this.category = category;
        this.eventName = eventName;
        this.source = source;
        this.extras = extras;
    }

    /**
     * The cast is unchecked, so the stored value must already be of the type the caller expects. A
     * missing key, a null value or a null map all give defaultValue.
     */
    private static <T> T extraOrDefault(Map<String, Object> map, String key, T defaultValue) {
        if (map == null) return defaultValue;
        Object obj = map.get(key);
        if (obj != null) {
            return (T) obj;
        }
        return defaultValue;
    }

    public static EventBuilder create(String category, String eventName, String source, @Nullable Map<String, Object> extras) {
        return new EventBuilder(category, eventName, source, extras);
    }

    /**
     * Example: with no "end_type" entry in extras, end_type is "inside".
     */
    private void putCommonParams() {
        // 上报 SDK 版本信息
        putString("sdk_version", "3.7.0.1");
        // 添加 category 字段
        putString("category", category);
        // Both values come from PartnerCode using category and source; putString drops them if
        // they are empty.
        putString("open_scene", PartnerCode.getOpenScene(category, source));
        putString("partner_type", PartnerCode.getPartnerType(category, source));
        // 上报 end_type
        putString("end_type", extraOrDefault(extras, "end_type", "inside"));
    }

    /**
     * @brief 上报事件
     */
    public void report() {
        // Common fields are added at report time, so calling report twice puts them again before a
        // second send.
        putCommonParams();
        EventReporter.getInstance().report(eventName, category, params, items);
    }

    /** 添加字符串字段 */
    public EventBuilder putString(String field, String value) {
        JSONObject inner = params;
        try {
            // An empty field or value is skipped without error, so putString("category", "") adds
            // nothing.
            if (TextUtils.isEmpty(field) || TextUtils.isEmpty(value)) return this;
            JSON.putObject(inner, field, value);
        } catch (Throwable ignored) {
        }
        return this;
    }

    /** 批量添加字段 */
    public EventBuilder putAll(JSONObject object) {
        try {
            if (object == null) return this;
            int length = object.length();
            if (length <= 0) {
                return this;
            }
            // Each key goes through putObject, so empty keys are dropped; a throw mid-loop keeps
            // the keys already copied.
            Iterator<String> iterator = object.keys();
            if (iterator == null) return this;
            while (iterator.hasNext()) {
                String next = iterator.next();
                Object value = JSON.getObject(object, next);
                putObject(next, value);
            }
        } catch (Throwable ignored) {
        }
        return this;
    }

    /** 添加 long 字段 */
    public EventBuilder putLong(String field, long value) {
        try {
            if (TextUtils.isEmpty(field)) return this;
            JSON.putLong(params, field, value);
        } catch (Throwable ignored) {
        }
        return this;
    }

    /** 添加 EventItem，便于上报列表元素 */
    public EventBuilder addItems(EventItem... items) {
        try {
            if (items == null) return this;
            if (items.length <= 0) {
                return this;
            }
            // The list is created on first use, so items stays null and is passed to the reporter
            // as null when nothing was added.
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            // Items are appended, and duplicates are kept.
            Collections.addAll(this.items, items);
        } catch (Throwable ignored) {
        }
        return this;
    }

    /** 添加整型字段 */
    public EventBuilder putInt(String field, int value) {
        try {
            if (TextUtils.isEmpty(field)) return this;
            JSON.putInt(params, field, value);
        } catch (Throwable ignored) {
        }
        return this;
    }

    /** 添加对象字段 */
    public EventBuilder putObject(String field, Object value) {
        try {
            if (TextUtils.isEmpty(field)) return this;
            // Unlike putString, a null or empty value is not filtered here.
            JSON.putObject(params, field, value);
        } catch (Throwable ignored) {
        }
        return this;
    }
}
