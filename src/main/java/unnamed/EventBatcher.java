/*
 * Buffers events in memory and uploads them in batches through the shared EventStore2 instance,
 * labelled with this batcher's tag. After register(), each EventManager time tick calls flush
 * unless the batcher is paused. flush uploads when forced, when five or more events are buffered,
 * or when more than 120000 ms have passed since the last flush. addEvent forces a flush once 200
 * events have piled up. Events are copied out and cleared under the list's lock before the upload
 * runs.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedList;

import org.json.JSONObject;

/**
 * 事件批处理，缓存事件并定时批量上传。
 */
public class EventBatcher implements TimeListener {
    /**
     * Copying, clearing and adding lock on this list, while the size checks in flush and addEvent
     * read it without the lock.
     */
    private final LinkedList<Event> events = new LinkedList<>();
    /**
     * Starts at 0, so the first tick with any buffered event flushes, since now minus 0 is far
     * above 120000.
     */
    private long lastFlushTime = 0;
    private boolean paused = false;

    private EventStore2 uploader;
    private String tag;

    public EventBatcher(Context context, String tag) {
        uploader = EventStore2.getInstance(context);
        this.tag = tag;
    }

    public void register() {
        EventManager.getInstance().register(this);
    }

    @Override
    public void onTimeEvent(long now) {
        if (!paused) {
            flush(now, false);
        }
    }

    /**
     * 冲刷缓存内容
     *
     * @param now         当前时间
     * @param forceUpload 强制上传
     * @return true if the cached events were flushed
     */
    public boolean flush(long now, boolean forceUpload) {
        int size = events.size();

        // 强制、达到数量上限或超过时间间隔时才上传
        if (size > 0 && (forceUpload || size >= 5 ||
                (now - lastFlushTime) > 120000L)) {
            lastFlushTime = now;

            LinkedList<Event> currentEvents;
            synchronized (events) {
                currentEvents = new LinkedList<>(events);
                events.clear();
            }

            if (!com.bytedance.framwork.core.de.ha.uda5.න(currentEvents)) {
                try {
                    // An upload exception is swallowed, and the copied batch is not put back into
                    // the buffer.
                    uploader.upload(tag, currentEvents);
                } catch (Exception e) {
                    // do nothing
                }
            }
            // Returns true once the batch has been taken out of the buffer, whatever the upload's
            // outcome.
            return true;
        }
        return false;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * 清空缓存
     */
    public void clear() {
        synchronized (events) {
            events.clear();
        }
    }

    protected void addEvent(Event event) {
        // 缓存堆积过多时强制上传
        if (events.size() >= 200) {
            flush(System.currentTimeMillis(), true);
        }

        synchronized (events) {
            events.add(event);
        }
    }

    public void record(String category, String label, JSONObject data) {
        // While paused, new events are dropped rather than held, and null data is ignored.
        if (paused || data == null) {
            return;
        }

        addEvent(new Event(tag, category, label, data.toString(), System.currentTimeMillis()));
    }
}
