package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/**
 * Contract for a native ad. Each kind of event has its own listener, set through its own setter.
 */
public interface NativeAd {
    void attachContext(Context context);
    View getAdView();
    /**
     * clicks and creatives are separate lists of views registered inside viewGroup.
     */
    void registerView(ViewGroup viewGroup, List<View> clicks, List<View> creatives, AdViewListener l);
    void setClickListener(AdClickListener listener);
    void setLifecycleListener(AdLifecycleListener listener);
    void setDislikeCallback(AdDislikeCallback callback);
    void setInteractionListener(AdInteractionListener listener);
    void setVideoListener(AdVideoListener listener);
    /**
     * Rendering takes an Activity and reports its outcome through AdLoadCallback.
     */
    void renderAd(Activity activity, AdLoadCallback callback);
    void renderInActivity(Activity activity, AdLoadCallback callback);
    void destroy();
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
    AdStatsListener getStats();

    interface AdViewListener {
        void onViewAttached(View view, NativeAd ad);
        void onViewDetached(View view, NativeAd ad);
        void onViewRefresh(NativeAd ad);
    }

    /**
     * Implementers of the click listener must also handle the attach, detach and refresh events
     * inherited from AdViewListener.
     */
    interface AdClickListener extends AdViewListener {
        void onClick();
        void onTouch(NativeAd ad, float x, float y);
        void onAdError(NativeAd ad, String err, int code);
    }

    interface AdLifecycleListener {
        void onAdShow(NativeAd ad);
        void onAdClose(NativeAd ad);
        void onAdClick(NativeAd ad);
        void onAdSkip(NativeAd ad);
        void onAdPlay(NativeAd ad);
    }

    interface AdDislikeCallback {
        void onSelect();
        void onCancel();
    }

    /**
     * Timing and progress statistics for one ad, identified by getStatsId.
     */
    interface AdStatsListener {
        void onStart();
        void onEnd();
        void setStartTime(long elapsedTime);
        void setElapsed(long elapsed);
        void setDuration(long duration);
        void setProgressSize(int successSize, int errorSize);
        /**
         * Records elapsed time together with the success and error counts in one call.
         */
        void recordProgress(long elapsedTime, int successSize, int errorSize);
        String getStatsId();
    }

    interface AdInteractionListener {
        void onAdClicked(NativeAd ad);
        void onAdShowFinish(NativeAd ad);
        void onAdShowStart(NativeAd ad);
        void onViewTimeout(NativeAd ad, long timeout);
        void onPlayTimeout(NativeAd ad, long elapsed, long timeout);
        void onProgress(long progress, long max);
        void onTouchSize(int x, int y);
    }

    interface AdVideoListener {
        void onVideoStart();
        void onVideoPause();
        void onVideoResume();
        void onVideoComplete();
        void onVideoError(long progress, long max);
        void onVideoPlayed(long progress);
        void onVideoProgress(long progress, long max);
        void onVideoSizeChanged(int x, int y);
    }

    /**
     * onAdLoadStart, onAdLoaded and onAdFail report one load attempt; failures carry a code and
     * message.
     */
    interface AdLoadCallback {
        void onAdLoaded();
        void onAdLoadStart();
        void onAdFail(int code, String message);
    }

    interface AdIdProvider {
        String getAdId();
    }
}
