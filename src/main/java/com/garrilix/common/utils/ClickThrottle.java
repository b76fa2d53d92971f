/*
 * Rate-limits UI actions, dialog displays, ad video plays and refresh requests with one static
 * timestamp per action. A call passes only when the wall clock has moved past a fixed interval
 * since that action last passed. Each check reads System.currentTimeMillis(), compares the gap
 * with its own threshold, stores the new time when it passes and tells the caller whether to
 * proceed. Almost every check owns its field, so passing one check does not delay another; the
 * shared pairs are noted where they occur. Four cache checks invert the test, returning true while
 * under thirty minutes have passed. enableClick also remembers a key, so a changed key can get
 * through.
 */
package com.garrilix.common.utils;

import android.text.TextUtils;
import android.util.Log;

import unnamed.Logger2;

/**
 * Throttles repeated actions: each check passes only if enough time has elapsed since the last pass.
 */
public class ClickThrottle {
    /**
     * Each timestamp is a wall-clock time in milliseconds of the last accepted call for one check.
     * All start at 0, so the first call of any interval check passes, since the current epoch time
     * is far larger than every interval used here.
     */
    private static long signRewardDialogTime;
    private static long redPackDialogTime;
    private static long redPackDialog1Time;
    private static long openDialogClickTime;
    private static long clickTime;
    /**
     * Used only by enableClick and written only on its key-change branch, never when a call passes
     * on time alone.
     */
    private static String lastClickKey = "";
    /**
     * Backs enablePlainClick, which logs nothing.
     */
    private static long plainClickTime;
    private static long txTime;
    /**
     * Backs enableAnonClick, not enableTx, which keeps its own txTime.
     */
    private static long txOnlyTime;
    private static long dobberClick1Time;
    private static long dobberClick5Time;
    private static long lotteryVideoTime;
    private static long autoLotteryTime;
    private static long activationFullVideoTime;
    private static long activationRewardVideoTime;
    private static long newUserDialogTime;
    private static long cpCcyDialogTime;
    private static long rewardVideo2Time;
    private static long rewardVideo3Time;
    private static long shortClickTime;
    private static long h5AdDialogTime;
    /**
     * Written only by isTTFullScreeVideoCacheValid; the log line in isFullScreenCacheValid also
     * reads it.
     */
    private static long fullScreenVideoCacheTime;
    private static long openDialogSlowClickTime;
    private static long fullScreenPresenterCacheTime;
    private static long dispatchClickTime;
    private static long reloadVideoTime;
    private static long requestTabConfigTime;
    /**
     * Written only by isTTRewardVideoCacheValid and read by isRewardVideoCached, so the two share
     * one thirty-minute window.
     */
    private static long rewardVideoCacheTime;

    /**
     * Used by enableRefreshHomeNet for its 1500 ms window; enableRefreshHomeNetShort prints it in
     * its log but tests its own field.
     */
    private static long refreshHomeNetTime;
    private static long refreshHomeNetShortTime;
    private static long refreshHomeMeTime;
    private static long showDialog1Time;
    private static long showDialog2Time;
    private static long showDialog3Time;
    private static long showDialog4Time;
    private static long clickDialogTime;
    private static long shareDialogTime;
    private static long showDialogTime;


    /**
     * Every member is static, so instances carry no state of their own.
     */
    public ClickThrottle() {
    }

    /**
     * Allows a pass every 2500 ms. A call 2400 ms after the last pass returns false and leaves the
     * stored time unchanged, so a retry at 2600 ms still passes.
     */
    public static boolean enableShowSignRewardDialog() {
        // Wall-clock time is used, so if the system clock is set back the gap can go negative and
        // the check keeps failing until the clock passes the stored time again.
        long currentTime = System.currentTimeMillis();
        Logger2.logError("ClickUtil", "enableShowSignRewardDialog  currentTime - showH5AdDialogTime==" + (currentTime - signRewardDialogTime));
        // The comparison is strict, so a call exactly 2500 ms after the last pass is still
        // rejected.
        if (currentTime - signRewardDialogTime > 2500) {
            signRewardDialogTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * Uses a 1000 ms window on its own field, so one call here and one to enableShowRedPackDialog1
     * can both pass within the same second.
     */
    public static boolean enableShowRedPackDialog() {
        long currentTime = System.currentTimeMillis();
        Logger2.logError("ClickUtil", "enableShowRedPackDialog  currentTime - ShowRedPackDialogTime==" + (currentTime - redPackDialogTime));
        if (currentTime - redPackDialogTime > 1000) {
            redPackDialogTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * Same 1000 ms rule as enableShowRedPackDialog, kept on a separate timestamp.
     */
    public static boolean enableShowRedPackDialog1() {
        long currentTime = System.currentTimeMillis();
        Logger2.logError("ClickUtil", "enableShowRedPackDialog1  currentTime - ShowRedPackDialogTime1==" + (currentTime - redPackDialog1Time));
        if (currentTime - redPackDialog1Time > 1000) {
            redPackDialog1Time = currentTime;
            return true;
        }
        return false;
    }

    /**
     * One pass per 1000 ms; see enableOpenDialogLongClick for the 2000 ms variant on another
     * field.
     */
    public static boolean enableOpenDialogClick() {
        long currentTime = System.currentTimeMillis();
        Logger2.logError("ClickUtil", "enableOpenDialogClick  currentTime - showDialogTime   ==  " + (currentTime - openDialogClickTime));
        if (currentTime - openDialogClickTime > 1000) {
            openDialogClickTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * Passes after the given interval, or immediately when the key differs from the last different key seen.
     */
    public static boolean enableClick(String key, int duration) {
        long currentTime = System.currentTimeMillis();
        Logger2.logError("ClickUtil", "enableClick  currentTime - enableClick== " + (currentTime - clickTime));
        // A zero duration lets any call at least 1 ms after the last timed pass through. Trace
        // with duration 500: ("a") passes at T and stamps clickTime; ("b") at T+100 fails the time
        // test but differs from lastClickKey, so it passes without moving clickTime; ("b") again
        // at T+200 fails; ("a") at T+300 passes on the key branch.
        if (currentTime - clickTime > duration) {
            clickTime = currentTime;
            return true;
        } else if (!TextUtils.equals(lastClickKey, key)) {
            lastClickKey = key;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Passes at most once per 700 ms, measured from the last accepted call.
     */
    public static boolean enableShortClick() {
        long currentTime = System.currentTimeMillis();
        Logger2.logError("ClickUtil", "enableClick  currentTime - showDialogTime   ==  " + (currentTime - shortClickTime));
        if (currentTime - shortClickTime > 700) {
            shortClickTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * Same 1000 ms rule as the logged checks, with no log output.
     */
    public static boolean enablePlainClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - plainClickTime > 1000) {
            plainClickTime = currentTime;
            return true;
        }
        return false;
    }


    /**
     * 700 ms window: calls at T and T+650 give true then false, and one at T+710 passes again.
     */
    public static boolean enableTx() {
        long currentTime = System.currentTimeMillis();
        Logger2.logError("ClickUtil", "enableTX  currentTime - enableTX==" + (currentTime - txTime));
        if (currentTime - txTime > 700) {
            txTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * 1000 ms window on txOnlyTime, with no log output.
     */
    public static boolean enableAnonClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - txOnlyTime > 1000) {
            txOnlyTime = currentTime;
            return true;
        }
        return false;
    }


    /**
     * The longest click window here, 30000 ms: after a pass, every call in the next thirty seconds
     * is rejected.
     */
    public static boolean enableDobberClick1() {
        long currentTime = System.currentTimeMillis();
        Logger2.logError("ClickUtil", "enableDobberClick1  currentTime - showDialogTime==" + (currentTime - dobberClick1Time));
        if (currentTime - dobberClick1Time > 30000) {
            dobberClick1Time = currentTime;
            return true;
        }
        return false;
    }

    /**
     * 800 ms window kept apart from enableDobberClick1's thirty-second one, so the two never block
     * each other.
     */
    public static boolean enableDobberClick5() {
        long currentTime = System.currentTimeMillis();
        Logger2.logError("ClickUtil", "enableDobberClick5  currentTime - showDialogTime==" + (currentTime - dobberClick5Time));
        if (currentTime - dobberClick5Time > 800) {
            dobberClick5Time = currentTime;
            return true;
        }
        return false;

    }

    /**
     * One pass per 1000 ms.
     */
    public static boolean enableShowLotteryVideo() {
        long currentTime = System.currentTimeMillis();
        Logger2.logError("ClickUtil", "enableShowLotteryVideo  currentTime - showDialogTime==" + (currentTime - lotteryVideoTime));
        if (currentTime - lotteryVideoTime > 1000) {
            lotteryVideoTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * 3000 ms window: calls at T, T+2000 and T+3100 give true, false, true.
     */
    public static boolean enableAutoLottery() {
        long currentTime = System.currentTimeMillis();
        Logger2.logError("ClickUtil", "enableAutoLotteryTime   ==  " + (currentTime - autoLotteryTime));
        if (currentTime - autoLotteryTime > 3000) {
            autoLotteryTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * 5000 ms window, independent of enableActivationFullVideo even though both use the same
     * length.
     */
    public static boolean enableActivationRewardVideo() {
        long currentTime = System.currentTimeMillis();
        Logger2.logError("ClickUtil", "activationRewardVideo  currentTime - showDialogTime==" + (currentTime - activationRewardVideoTime));
        if (currentTime - activationRewardVideoTime > 5000) {
            activationRewardVideoTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * 5000 ms window on its own field.
     */
    public static boolean enableActivationFullVideo() {
        long currentTime = System.currentTimeMillis();
        Logger2.logError("ClickUtil", "activationFullVideo  currentTime - showDialogTime==" + (currentTime - activationFullVideoTime));
        if (currentTime - activationFullVideoTime > 5000) {
            activationFullVideoTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * 800 ms window.
     */
    public static boolean enableShowNewUserDialog() {
        long currentTime = System.currentTimeMillis();
        Logger2.logError("ClickUtil", "enableShowNewUserDialog  currentTime - showDialogTime==" + (currentTime - newUserDialogTime));
        if (currentTime - newUserDialogTime > 800) {
            newUserDialogTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * 1000 ms window on shareDialogTime.
     */
    public static boolean enableShowShareDialog() {
        long currentTime = System.currentTimeMillis();
        Logger2.logError("ClickUtil", "enableShowShareDialog  currentTime - showShareDialogTime ==" + (currentTime - shareDialogTime));
        if (currentTime - shareDialogTime > 1000) {
            shareDialogTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * 5000 ms window, separate from enableRewardVideo3.
     */
    public static boolean enableRewardVideo2() {
        long currentTime = System.currentTimeMillis();
        Logger2.logError("ClickUtil", "enableRewardVideo2  currentTime - showDialogTime==" + (currentTime - rewardVideo2Time));
        if (currentTime - rewardVideo2Time > 5000) {
            rewardVideo2Time = currentTime;
            return true;
        }
        return false;
    }

    /**
     * 5000 ms window on rewardVideo3Time.
     */
    public static boolean enableRewardVideo3() {
        long currentTime = System.currentTimeMillis();
        Logger2.logError("ClickUtil", "enableRewardVideo3  currentTime - showDialogTime==" + (currentTime - rewardVideo3Time));
        if (currentTime - rewardVideo3Time > 5000) {
            rewardVideo3Time = currentTime;
            return true;
        }
        return false;
    }


    /**
     * Logs through android.util.Log.e directly instead of Logger2; the throttle is the usual 1000
     * ms rule.
     */
    public static boolean enableShowCpCcyDialog() {
        long currentTime = System.currentTimeMillis();
        Log.e("ClickUtil", "enableShowDialog  currentTime - showCpCCY   nn ==" + (currentTime - cpCcyDialogTime));
        if (currentTime - cpCcyDialogTime > 1000) {
            cpCcyDialogTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * 10000 ms window: the config request is allowed at most once every ten seconds.
     */
    public static boolean enableRequestTabConfig() {
        long currentTime = System.currentTimeMillis();
        Logger2.logError("ClickUtil", "enableClick  currentTime - requestTabConfigTime   ==  " + (currentTime - requestTabConfigTime));
        if (currentTime - requestTabConfigTime > 10000) {
            requestTabConfigTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * Read-only check against the last reward video cache time; does not refresh it.
     */
    public static boolean isRewardVideoCached() {
        long currentTime = System.currentTimeMillis();
        // 30 * 60 * 1000 is 1,800,000 ms, thirty minutes, well inside int range. Since this method
        // never writes rewardVideoCacheTime, it returns false until isTTRewardVideoCacheValid has
        // stamped the field at least once.
        if (currentTime - rewardVideoCacheTime < 30 * 60 * 1000) {
            Logger2.logError("RewardVideoPresenter", "isRewardVideo cache Valid = true");
            return true;
        } else {
            Logger2.logError("RewardVideoPresenter", "isRewardVideo cache Valid = false");
            return false;
        }
    }

    /**
     * Returns whether the previous call of this method came less than thirty minutes ago, then
     * stamps the current time on both branches.
     */
    public static boolean isTTRewardVideoCacheValid() {
        long currentTime = System.currentTimeMillis();
        Logger2.logError("RewardVideoPresenter", "isTTRewardVideo cache Valid time = " + (currentTime - rewardVideoCacheTime));
        if (currentTime - rewardVideoCacheTime < 30 * 60 * 1000) {
            // Stamping on success means calls spaced under thirty minutes keep returning true
            // without end. Only the first call and any call after a gap of thirty minutes or more
            // return false.
            rewardVideoCacheTime = currentTime;
            Logger2.logError("RewardVideoPresenter", "isTTRewardVideo cache Valid = true");
            return true;
        } else {
            // Stamping on failure too means the call after a false result, if made within thirty
            // minutes, returns true. For example, the first call returns false and a call ten
            // minutes later returns true.
            rewardVideoCacheTime = currentTime;
            Logger2.logError("RewardVideoPresenter", "isTTRewardVideo cache Valid = false");
            return false;
        }
    }


    /**
     * Same thirty-minute window and stamp-on-every-call rule as isTTRewardVideoCacheValid, on
     * fullScreenVideoCacheTime.
     */
    public static boolean isTTFullScreeVideoCacheValid() {
        long currentTime = System.currentTimeMillis();
        Logger2.logError("FullScreenVideoPresenter", "isTTFullScreeVideo cache Valid time = " + (currentTime - fullScreenVideoCacheTime));
        if (currentTime - fullScreenVideoCacheTime < 30 * 60 * 1000) {
            fullScreenVideoCacheTime = currentTime;
            Logger2.logError("FullScreenVideoPresenter", "isTTFullScreeVideo cache Valid = true");
            return true;
        } else {
            fullScreenVideoCacheTime = currentTime;
            Logger2.logError("FullScreenVideoPresenter", "isTTFullScreeVideo cache Valid = false");
            return false;
        }
    }

    /**
     * Tests and stamps fullScreenPresenterCacheTime, so its thirty-minute window runs apart from
     * isTTFullScreeVideoCacheValid. The logged gap is read from fullScreenVideoCacheTime.
     */
    public static boolean isFullScreenCacheValid() {
        long currentTime = System.currentTimeMillis();
        Logger2.logError("FullScreenPresenter", "isTTFullScreeVideo cache Valid time = " + (currentTime - fullScreenVideoCacheTime));
        if (currentTime - fullScreenPresenterCacheTime < 30 * 60 * 1000) {
            fullScreenPresenterCacheTime = currentTime;
            Logger2.logError("FullScreenPresenter", "isTTFullScreeVideo cache Valid = true");
            return true;
        } else {
            fullScreenPresenterCacheTime = currentTime;
            Logger2.logError("FullScreenPresenter", "isTTFullScreeVideo cache Valid = false");
            return false;
        }
    }

    /**
     * 2000 ms window, twice the length of enableOpenDialogClick and on a separate timestamp.
     */
    public static boolean enableOpenDialogLongClick() {
        long currentTime = System.currentTimeMillis();
        Logger2.logError("ClickUtil", "enableOpenDialogClick  currentTime - showDialogTime   ==  " + (currentTime - openDialogSlowClickTime));
        if (currentTime - openDialogSlowClickTime > 2000) {
            openDialogSlowClickTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * One pass per 1000 ms.
     */
    public static boolean enableDispatchClick() {
        long currentTime = System.currentTimeMillis();
        Logger2.logError("ClickUtil", "enableDispatchClick  currentTime - showDialogTime==" + (currentTime - dispatchClickTime));
        if (currentTime - dispatchClickTime > 1000) {
            dispatchClickTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * 20000 ms window: a reload is allowed at most once every twenty seconds.
     */
    public static boolean enableReloadVideo() {
        long currentTime = System.currentTimeMillis();
        Logger2.logError("ClickUtil", "enableReloadVideo  currentTime - enableRefreshHomeBattery== " + (currentTime - reloadVideoTime));
        if (currentTime - reloadVideoTime > 20000) {
            reloadVideoTime = currentTime;
            return true;
        } else {
            return false;
        }
    }

    /**
     * 1500 ms window: calls at T, T+1000 and T+1600 give true, false, true.
     */
    public static boolean enableRefreshHomeNet() {
        long currentTime = System.currentTimeMillis();
        Logger2.logError("ClickUtil", "enableRefreshHomeNet  currentTime - enableRefreshHomeNet== " + (currentTime - refreshHomeNetTime));
        if (currentTime - refreshHomeNetTime > 1500) {
            refreshHomeNetTime = currentTime;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Every call restarts the interval, so only calls spaced more than 800 ms apart pass.
     */
    public static boolean enableRefreshHomeNetShort() {
        long currentTime = System.currentTimeMillis();
        Logger2.logError("ClickUtil", "enableRefreshHomeNet  currentTime - enableRefreshHomeNet== " + (currentTime - refreshHomeNetTime));
        if (currentTime - refreshHomeNetShortTime > 800) {
            refreshHomeNetShortTime = currentTime;
            return true;
        } else {
            // Stamping here as well turns this into a debounce. After a pass at T, calls at T+500
            // and T+1000 each fail and push the stamp forward, and only a call at T+1900, 900 ms
            // after the last one, passes.
            refreshHomeNetShortTime = currentTime;
            return false;
        }
    }


    /**
     * 800 ms window on refreshHomeMeTime; only accepted calls move the stamp.
     */
    public static boolean enableRefreshHomeMe() {
        long currentTime = System.currentTimeMillis();
        Logger2.logError("ClickUtil", "enableRefreshHomeMe  currentTime - enableRefreshHomeMe== " + (currentTime - refreshHomeMeTime));
        if (currentTime - refreshHomeMeTime > 800) {
            refreshHomeMeTime = currentTime;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Four numbered dialog slots, each 1000 ms on its own field, so up to four different dialogs
     * can pass within the same second.
     */
    public static boolean enableShowDialog1() {
        long currentTime = System.currentTimeMillis();
        Log.e("ClickUtil", "enableShowDialog1  currentTime - showDialogTime1   nn ==" + (currentTime - showDialog1Time));
        if (currentTime - showDialog1Time > 1000) {
            showDialog1Time = currentTime;
            return true;
        }
        return false;
    }

    /**
     * Same 1000 ms rule as enableShowDialog1, on showDialog2Time.
     */
    public static boolean enableShowDialog2() {
        long currentTime = System.currentTimeMillis();
        Log.e("ClickUtil", "enableShowDialog2  currentTime - showDialogTime2   nn ==" + (currentTime - showDialog2Time));
        if (currentTime - showDialog2Time > 1000) {
            showDialog2Time = currentTime;
            return true;
        }
        return false;
    }

    /**
     * Same 1000 ms rule, on showDialog3Time.
     */
    public static boolean enableShowDialog3() {
        long currentTime = System.currentTimeMillis();
        Log.e("ClickUtil", "enableShowDialog3  currentTime - showDialogTime3   nn ==" + (currentTime - showDialog3Time));
        if (currentTime - showDialog3Time > 1000) {
            showDialog3Time = currentTime;
            return true;
        }
        return false;
    }

    /**
     * Same 1000 ms rule, on showDialog4Time.
     */
    public static boolean enableShowDialog4() {
        long currentTime = System.currentTimeMillis();
        Log.e("ClickUtil", "enableShowDialog4  currentTime - showDialogTime4   nn ==" + (currentTime - showDialog4Time));
        if (currentTime - showDialog4Time > 1000) {
            showDialog4Time = currentTime;
            return true;
        }
        return false;
    }

    /**
     * 1000 ms window on clickDialogTime, separate from enableClickDialog's neighbours.
     */
    public static boolean enableClickDialog() {
        long currentTime = System.currentTimeMillis();
        Logger2.logError("ClickUtil", "enableClick  currentTime - showDialogTime   ==  " + (currentTime - clickDialogTime));
        if (currentTime - clickDialogTime > 1000) {
            clickDialogTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * 1000 ms window on showDialogTime, not shared with the numbered enableShowDialog variants.
     */
    public static boolean enableShowDialog() {
        long currentTime = System.currentTimeMillis();
        Log.e("ClickUtil", "enableShowDialog  currentTime - showDialogTime   nn ==" + (currentTime - showDialogTime));
        if (currentTime - showDialogTime > 1000) {
            showDialogTime = currentTime;
            return true;
        }
        return false;
    }


    /**
     * 2500 ms window, the same length as enableShowSignRewardDialog but on its own field, so
     * passing one does not block the other.
     */
    public static boolean enableShowH5AdDialog() {
        long currentTime = System.currentTimeMillis();
        Logger2.logError("ClickUtil", "enableShowH5AdDialog  currentTime - showH5AdDialogTime==" + (currentTime - h5AdDialogTime));
        if (currentTime - h5AdDialogTime > 2500) {
            h5AdDialogTime = currentTime;
            return true;
        }
        return false;
    }

}
