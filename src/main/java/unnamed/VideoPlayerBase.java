/*
 * Abstract player contract covering surface and source setup, playback control, and queries for
 * position, buffering, duration, size, speed and volume, plus a listener hook. It stores a u913
 * controller given through setController. It also builds a uab2 with the main Looper and itself as
 * the uab2.u1634 callback.
 */
package unnamed;

import android.os.Looper;
import android.view.Surface;

import com.bytedance.sdk.dp.host.vod.u913;
import com.bytedance.sdk.dp.utils.uab2;

import java.util.Map;

public abstract class VideoPlayerBase implements uab2.u1634 {
    protected u913 mController;
    /**
     * This is a field initializer, so mHandler already exists before any subclass constructor body
     * runs.
     */
    protected uab2 mHandler = new uab2(Looper.getMainLooper(), this);

    public void setController(u913 controller) {
        mController = controller;
    }

    public abstract void setSurface(Surface surface);

    public abstract void setDataSource(String url, Map<String, String> headers);

    public abstract void start();

    public abstract void pause();

    public abstract void stop();

    public abstract boolean isPlaying();

    public abstract void seekTo(long timeMs);

    public abstract void release();

    public abstract void setVolume(float volume);

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract int getVideoWidth();

    public abstract int getVideoHeight();

    public abstract float getPlaybackSpeed();

    /**
     * Overload of the single-value setVolume above that takes separate left and right channel
     * levels.
     */
    public abstract void setVolume(float leftVolume, float rightVolume);

    public abstract void setMuted(boolean mute);

    public abstract void setPlayerListener(VideoInfo2 videoInfo);

    public abstract long getBufferedPosition();
}
