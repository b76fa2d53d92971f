/*
 * Records a play_session event. Then, when the network is up and a header is available, it sends
 * the packer's newly parsed events followed by its pending cached ones and passes the success and
 * error lists back to the packer. Two gates sit before sending: rateLimiter's level row, which can
 * throttle a whole batch, and the TPS window and drop rate kept in the shared IdsHolder, which
 * hold back single items. Send results shift rateLimiter's level, and each shift is saved to
 * preferences.
 */
package unnamed;

import android.os.Bundle;

import com.apm.applog.AppLog;
import com.bytedance.common.utility.NetworkUtils;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

import ca.da.ca.ha.u1634;
import ca.da.ca.ua1e;

public class SessionSenderTask extends BaseTask2 {

    /**
     * Built from the "sender_" name and the shared IdsHolder; doSend reads and writes its fields
     * directly.
     */
    public u1634 rateLimiter;

    public static final long[] delays = new long[]{10 * 1000};

    public SessionSenderTask(EventConfig eventConfig) {
        super(eventConfig);
        rateLimiter = new u1634("sender_", eventConfig.idsHolder);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public long[] getDelays() {
        return delays;
    }

    @Override
    public String getName() {
        return "sender";
    }

    @Override
    public long getIntervalMillis() {
        // The same window length that the per-item TPS check in doSend uses.
        return eventConfig.idsHolder.getWindowMillis();
    }

    @Override
    public boolean doSend() {
        long time = System.currentTimeMillis();
        // Runs before the network check, so the session event is recorded and flushed even on runs
        // that return false; a null bundle skips it.
        if (eventConfig.sessionBundler != null) {
            Bundle session = eventConfig.sessionBundler.buildSessionBundle(time, 50000L);
            if (session != null) {
                AppLog.getInstance(eventConfig.jsonUtils.getContext()).onEventV3("play_session", session);
                AppLog.getInstance(eventConfig.jsonUtils.getContext()).flush();
            }
        }
        final EventPacker packer = eventConfig.getPacker();
        JSONObject header = null;
        // A network state of 0 ends the run with false before the header is read or any event
        // parsed.
        if (eventConfig.jsonUtils.getNetworkState() == 0) {
            return false;
        }
        JsonUtils jsonUtils = eventConfig.jsonUtils;
        jsonUtils.put("access", NetworkUtils.₤(jsonUtils.context));
        header = UuidUtils.ensureUuid(eventConfig.jsonUtils.getHeaderParams());
        if (header == null) {
            AppLogger.logThrowable(null);
            return false;
        } else {
            ua1e callback2 = AppLog.getHeaderCustomCallback();
            // It receives the header before packer.parse reads it, so it may alter what is parsed.
            if (callback2 != null) {
                callback2.a(header);
            }
            ArrayList<EventItem> currentItems = packer.parse(header);

            ArrayList<EventItem> successItems = new ArrayList<>();
            ArrayList<EventItem> errorItems = new ArrayList<>();

            ArrayList<EventItem> cacheItems;
            EventPacker cachePacker = eventConfig.getPacker();

            // Limits the number of sends per period of the current sending level
            boolean throttle;
            // In levels[level], [0] bounds the ms since ඥ and [2] bounds ਞ. With row {60000, x,
            // 3}, a run 10 s after ඥ with ਞ at 3 throttles, while a run 60 s or more after ඥ
            // resets ਞ to 1. If rateLimiter.ᘴ() is false, nothing is throttled.
            if (rateLimiter.ᘴ()) {
                long now = System.currentTimeMillis();
                long[][] levels = u1634.ࢹ;
                int level = rateLimiter.₤;
                if (now - rateLimiter.ඥ >= levels[level][0]) {
                    rateLimiter.ਞ = 1;
                    rateLimiter.ඥ = now;
                    throttle = false;
                } else if (rateLimiter.ਞ >= levels[level][2]) {
                    throttle = true;
                } else {
                    rateLimiter.ਞ++;
                    throttle = false;
                }
            } else {
                throttle = false;
            }
            // A throttled batch sends nothing: every new item is reported as an error, pending
            // cached events are not fetched, and the run still returns true.
            if (throttle) {
                errorItems.addAll(currentItems);
                cachePacker.handleResult(successItems, errorItems, currentItems);
                return true;
            }

            IdsHolder idsHolder = eventConfig.idsHolder;
            ArrayList<EventItem> requests = new ArrayList<>();
            if (!currentItems.isEmpty()) {
                requests.addAll(currentItems);
            }
            cacheItems = cachePacker.getPendingEvents();
            if (!cacheItems.isEmpty()) {
                requests.addAll(cacheItems);
            }

            if (requests.size() > 0) {
                String[] uris = CommonParams.buildRequestUris(eventConfig, eventConfig.jsonUtils.getHeaderParams(), false);
                L1:for (EventItem item : requests) {
                    // An item with no payload counts as sent without a request.
                    if (item.data == null || item.data.length <= 0) {
                        successItems.add(item);
                        continue;
                    }

                    // Holds the item back once the per-window send limit is reached or by the configured drop rate
                    boolean isOverTps;
                    checkTps:
                    {
                        if (idsHolder.maxTps > 0) {
                            long window = idsHolder.getWindowMillis();
                            long now = System.currentTimeMillis();
                            long windowStart = idsHolder.tpsWindowStart;
                            if (now < windowStart + window) {
                                if (idsHolder.tpsCount >= idsHolder.maxTps) {
                                    isOverTps = true;
                                    break checkTps;
                                }
                                idsHolder.tpsCount++;
                            } else {
                                // Realigns the window start to the last whole window: start 5000,
                                // window 1000 and now 7300 give 5000 + 2300/1000*1000 = 7000, and
                                // this item counts as 1.
                                idsHolder.tpsWindowStart = windowStart + (now - windowStart) / window * window;
                                idsHolder.tpsCount = 1;
                            }
                        }
                        int rate = idsHolder.throttleRate;
                        // A rate of 0 or less never holds an item and 10000 or more always does. A
                        // rate of 2500 holds it when nextInt gives 0..2499, about one in four.
                        // This check runs even when maxTps is 0 or less.
                        if (rate < 10000
                                && (rate <= 0 || rate >= 10000 || new Random().nextInt(10000) >= idsHolder.throttleRate)) {
                            isOverTps = false;
                        } else {
                            isOverTps = true;
                        }
                    }
                    if (isOverTps) {
                        // Held cached events go in neither list.
                        if (currentItems.contains(item)) {
                            errorItems.add(item);
                        }
                        continue L1;
                    }

                    boolean containLaunch = item.launchInfo != null;
                    int code;
                    // Items without launchInfo are logged and given code 200 without a request,
                    // then face the same result checks as verified ones.
                    if (containLaunch) {
                        code = EventVerifier.verify(uris, item.data, eventConfig.idsHolder);
                    } else {
                        AppLogger.log("no launch pack:" + new String(item.data), null);
                        code = 200;
                    }

                    // When this holds, rateLimiter moves up one row unless it is already on the
                    // last one. The item goes to errorItems with its code if it is new, and the
                    // loop stops, leaving later requests unprocessed in this run.
                    if (EventVerifier.isSuccess(code)) {
                        // Moves to the next, stricter sending level
                        if (rateLimiter.ᘴ()) {
                            if (rateLimiter.₤ < u1634.ࢹ.length - 1) {
                                long now = System.currentTimeMillis();
                                rateLimiter.₤++;
                                rateLimiter.ਞ = 1;
                                rateLimiter.ओ = 0;
                                rateLimiter.ඥ = now;
                                rateLimiter.ᆾ = now;
                                // apply() writes the preferences asynchronously; the in-memory
                                // level is already updated.
                                rateLimiter.න.preferences.edit()
                                        .putLong(rateLimiter.ᘴ + "downgrade_time", now)
                                        .putInt(rateLimiter.ᘴ + "downgrade_index", rateLimiter.₤).apply();
                            } else {
                                rateLimiter.ओ = 0;
                            }
                        }
                        if (currentItems.contains(item)) {
                            item.sendResult = code;
                            errorItems.add(item);
                        }
                        break L1;
                    } else if (code != 200) {
                        item.sendResult = code;
                        errorItems.add(item);
                        continue;
                    }

                    // Steps back one sending level once enough sends succeeded or 30 minutes have passed
                    if (rateLimiter.ᘴ()) {
                        long now = System.currentTimeMillis();
                        int level = rateLimiter.₤;
                        // When the count or time limit is hit at level 0, nothing changes; after a
                        // step back ओ restarts at 1, unlike the 0 set on a step up.
                        if (rateLimiter.ओ < u1634.ࢹ[level][1] && now - rateLimiter.ᆾ <= 1800000L) {
                            rateLimiter.ओ++;
                        } else if (level > 0) {
                            long changeTime = System.currentTimeMillis();
                            rateLimiter.₤--;
                            rateLimiter.ਞ = 1;
                            rateLimiter.ओ = 1;
                            rateLimiter.ඥ = changeTime;
                            rateLimiter.ᆾ = changeTime;
                            rateLimiter.න.preferences.edit()
                                    .putLong(rateLimiter.ᘴ + "downgrade_time", changeTime)
                                    .putInt(rateLimiter.ᘴ + "downgrade_index", rateLimiter.₤).apply();
                        }
                    }
                    successItems.add(item);
                }
                // If every request was a held cached event, both lists are empty and the packer
                // gets no call.
                if (successItems.size() > 0 || errorItems.size() > 0) {
                    cachePacker.handleResult(successItems, errorItems, currentItems);
                }
                AppLogger.log("sender " + successItems.size() + " " + requests.size(),null);
            }
        }

        return true;
    }

}
