/*
 * Keeps one process-wide table of InsertTimerTask objects, keyed by an integer hash of
 * AdRequestParams, and runs a repeating message loop on its own HandlerThread. getInstance builds
 * the single instance lazily. The constructor starts the thread and posts the first message;
 * handleMessage then calls tick and posts itself again every 500 ms. register creates a task bound
 * to the timer's handler only when none exists for that hash, and remove drops the task and
 * releases it. setBlocked and setActive look a task up by the same integer and pass a flag to it.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdRequestParams;

public class InsertTimer implements Handler.Callback {
    /**
     * volatile makes the double-checked locking in getInstance work: another thread cannot see the
     * reference before construction has finished.
     */
    private static volatile InsertTimer INSTANCE;
    /**
     * Keyed by getParamsHash(), and getById, setBlocked and setActive look tasks up with the same
     * integer.
     */
    public Map<Integer, InsertTimerTask> callbacks = new ConcurrentHashMap<>();
    private final HandlerThread timerThread;
    private final Handler handler;

    private InsertTimer() {
        timerThread = new HandlerThread("InsertTimerThread");
        timerThread.start();
        handler = new Handler(timerThread.getLooper(), this);
        // Starts the loop: each message handled reposts itself, so the loop runs as long as the
        // thread's looper does.
        handler.sendEmptyMessage(1);
    }

    public static InsertTimer getInstance() {
        if (INSTANCE == null) {
            synchronized (InsertTimer.class) {
                if (INSTANCE == null) {
                    INSTANCE = new InsertTimer();
                }
            }
        }
        return INSTANCE;
    }

    // Ticks every 500 ms on the timer thread
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == 1) {
            tick();
        }
        // Reposts for any message, not only what == 1, so the 500 ms cadence never stops;
        // returning true marks the message as handled.
        handler.sendEmptyMessageDelayed(1, (long) 500);
        return true;
    }

    public void remove(AdRequestParams adRequestParams) {
        if (adRequestParams == null) {
            return;
        }
        InsertTimerTask task = callbacks.remove(adRequestParams.getParamsHash());
        if (task != null) {
            task.release();
        }
    }

    public InsertTimerTask get(AdRequestParams adRequestParams) {
        if (adRequestParams == null) {
            return null;
        }
        return callbacks.get(adRequestParams.getParamsHash());
    }

    public void register(AdRequestParams adRequestParams) {
        if (adRequestParams == null) {
            return;
        }
        // Reuses an existing task, so registering equal params twice keeps a single task and the
        // put below stores the same object again.
        InsertTimerTask task = get(adRequestParams);
        if (task == null) {
            task = new InsertTimerTask(handler, adRequestParams);
        }
        callbacks.put(adRequestParams.getParamsHash(), task);
    }

    private void tick() {

    }

    public InsertTimerTask getById(int id) {
        // Zero and negative ids return null without touching the map.
        if (id > 0) {
            return callbacks.get(id);
        }
        return null;
    }

    public void setBlocked(int id, boolean isBlocked) {
        InsertTimerTask task = getById(id);
        if (task == null) {
            return;
        }
        task.updatePlayingCount(isBlocked);
    }

    public void setActive(int id, boolean isActive) {
        InsertTimerTask task = getById(id);
        if (task == null) {
            return;
        }
        task.setResultShowable(isActive);
    }
}
