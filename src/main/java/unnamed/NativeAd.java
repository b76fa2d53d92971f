/*
 * Declares what a native ad implementation provides: attaching a context, registering click and
 * creative views, rendering into an activity or showing as an interstitial, destroying, and
 * reading its creative data such as title, icon, image URL, video length and extras. Nested
 * interfaces group the callbacks by event family. Most of them use empty default methods, so a
 * listener overrides only what it needs. AdStatsListener, AdInteractionListener and AdIdProvider
 * have only abstract methods, so every one of their methods must be implemented.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/**
 * Contract for a native ad. Each kind of event has its own listener, set through its own setter;
 * every listener callback is optional.
 */
public interface NativeAd {
    void attachContext(Context context);
    View getAdView();
    /**
     * The click views and creative views are passed as separate lists, together with a listener
     * for view attach, detach and refresh events.
     */
    void registerView(ViewGroup viewGroup, List<View> clicks, List<View> creatives, AdViewListener l);
    void setClickListener(AdClickListener listener);
    void setLifecycleListener(AdLifecycleListener listener);
    void setDislikeCallback(AdDislikeCallback callback);
    void setInteractionListener(AdInteractionListener listener);
    void setVideoListener(AdVideoListener listener);
    void renderAd(Activity activity, AdLoadCallback callback);
    void renderInActivity(Activity activity, AdLoadCallback callback);

    /** Shows the ad (an interstitial) over the activity. */
    void show(Activity activity);
    void destroy();
    /**
     * Returns the underlying feed item that the accessor methods below describe.
     */
    FeedItem getAdData();
    Bitmap getIcon();
    String getImageUrl();
    String getAppName();
    String getSource();
    String getTitle();
    String getDescription();
    String getButtonText();
    long getVideoDuration();
    long getPosition();
    Map<String, Object> getExtras();
    /**
     * Returns the stats object whose methods are all abstract, unlike most listeners here.
     */
    AdStatsListener getStats();

    interface AdViewListener {
        default void onViewAttached(View view, NativeAd ad) {
        }

        default void onViewDetached(View view, NativeAd ad) {
        }

        default void onViewRefresh(NativeAd ad) {
        }
    }

    /**
     * Extends AdViewListener, so a click listener also gets the view attach, detach and refresh
     * hooks; every method has a default.
     */
    interface AdClickListener extends AdViewListener {
        default void onClick() {
        }

        default void onTouch(NativeAd ad, float x, float y) {
        }

        default void onAdError(NativeAd ad, String err, int code) {
        }

        default void onStart() {
        }

        default void onShow(NativeAd ad) {
        }
    }

    interface AdLifecycleListener {
        default void onAdShow(NativeAd ad) {
        }

        default void onAdClose(NativeAd ad) {
        }

        default void onAdClick(NativeAd ad) {
        }

        default void onAdSkip(NativeAd ad) {
        }

        default void onAdPlay(NativeAd ad) {
        }

        default void onAdDismiss(NativeAd ad) {
        }

        default void onVideoComplete(NativeAd ad) {
        }

        default void onSkippedVideo(NativeAd ad) {
        }

        default void onAdVideoBarClick(NativeAd ad) {
        }
    }

    interface AdDislikeCallback {
        default void onSelect() {
        }

        default void onCancel() {
        }

        default void onShow() {
        }
    }

    /**
     * Every method is abstract. setProgressSize and recordProgress count successes and errors
     * separately.
     */
    interface AdStatsListener {
        void onStart();
        void onEnd();
        void setStartTime(long elapsedTime);
        void setElapsed(long elapsed);
        void setDuration(long duration);
        void setProgressSize(int successSize, int errorSize);
        void recordProgress(long elapsedTime, int successSize, int errorSize);
        String getStatsId();
    }

    /**
     * All seven methods are abstract, so an implementer must supply each one, including the
     * timeout and touch-size callbacks.
     */
    interface AdInteractionListener {
        void onAdClicked(NativeAd ad);
        void onAdShowFinish(NativeAd ad);
        void onAdShowStart(NativeAd ad);
        void onViewTimeout(NativeAd ad, long timeout);
        void onPlayTimeout(NativeAd ad, long elapsed, long timeout);
        void onProgress(long progress, long max);
        void onTouchSize(int x, int y);
    }

    /**
     * Several methods are overloaded: onVideoError, onVideoPause and onVideoComplete. A call with
     * two int arguments picks onVideoError(int, int), because it is more specific than the long
     * version; to override the other one, the exact long signature is needed.
     */
    interface AdVideoListener {
        default void onVideoStart() {
        }

        default void onVideoPause() {
        }

        default void onVideoResume() {
        }

        default void onVideoComplete() {
        }

        default void onVideoError(long progress, long max) {
        }

        default void onVideoPlayed(long progress) {
        }

        default void onVideoProgress(long progress, long max) {
        }

        default void onVideoSizeChanged(int x, int y) {
        }

        default void onVideoInterrupt(int code, int extra) {
        }

        default void onVideoLoad() {
        }

        default void onVideoReady() {
        }

        default void onVideoError(int errorCode, int extraCode) {
        }

        default void onVideoPause(long current, long total) {
        }

        default void onVideoComplete(long playedDuration) {
        }

        default void onProgressUpdate(long current, long total) {
        }
    }

    interface AdLoadCallback {
        default void onAdLoaded() {
        }

        default void onAdLoadStart() {
        }

        default void onAdFail(int code, String message) {
        }

        default void onPageOpen() {
        }

        default void onPageClose() {
        }
    }

    /**
     * Has a single abstract method, so a lambda can implement it.
     */
    interface AdIdProvider {
        String getAdId();
    }
}
