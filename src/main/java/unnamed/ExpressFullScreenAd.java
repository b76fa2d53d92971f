/*
 * Wraps a loaded full-screen video ad together with its load timestamp and shows it when a context
 * is attached. Each failure is reported to the lifecycle listener as an ad error. When no listener
 * has been set by then, failures pass silently.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class ExpressFullScreenAd extends AdWrapper {
    protected TTFullScreenVideoAd fullScreenAd;
    protected NativeAd.AdLifecycleListener listener;
    private long timestamp;

    public ExpressFullScreenAd(TTFullScreenVideoAd ad, long timestamp) {
        this.fullScreenAd = ad;
        this.timestamp = timestamp;
    }

    @Override
    public void attachContext(Context context) {
        // The show call takes an Activity, so any other kind of context reports an error without
        // trying to show the ad.
        if (!(context instanceof Activity)) {
            if (listener != null) {
                listener.onAdError(this);
            }
            return;
        }
        try {
            //show ad
            if (fullScreenAd != null) {
                fullScreenAd.showFullScreenVideoAd((Activity) context);
            }else {
                if (listener != null) {
                    listener.onAdError(this);
                }
            }
        } catch (Throwable throwable) {
            LG.d("OpenExpressInteractionAdNew", "show full screen activity error", throwable);
            if (listener != null) {
                listener.onAdError(this);
            }
        }
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public void setListener(NativeAd.AdLifecycleListener adLifecycleListener) {
        this.listener = adLifecycleListener;
    }

    public NativeAd.AdLifecycleListener getListener() {
        return listener;
    }
}
