/*
 * Adapts a TTVideoEngine to the VideoPlayerBase contract: player calls such as start, pause, seek,
 * volume and speed go to the engine, and engine callbacks become state codes and events on the
 * inherited mController. A progress loop on the inherited mHandler reposts message 1001 every 60
 * ms and reports getCurrentPosition on each tick. start plays at once only after setSurface;
 * before that it queues playRunnable on the DelayedTaskRunner, which setSurface then starts. Once
 * playback state 3 arrives, ignoreCallbacks mutes most engine callbacks until rendering starts
 * again, a new source is set, or an error arrives.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import com.bytedance.sdk.dp.host.vod.VideoEngineHelper;
import com.bytedance.sdk.dp.host.vod.VideoStateListener;
import com.bytedance.sdk.dp.utils.HashUtil;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.SeekCompletionListener;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.model.VideoModel;

import java.util.Map;

class TtVideoPlayer extends VideoPlayerBase {

    private TTVideoEngine videoEngine;
    /**
     * A single PlaybackParams instance is reused for every speed change, and getPlaybackSpeed
     * reads the speed from it rather than from the engine.
     */
    private PlaybackParams playbackParams;
    /** Holds back the play request until a surface has been set. */
    private DelayedTaskRunner taskRunner;
    /**
     * Set by setSurface and cleared by release. start plays at once only while it is true.
     */
    private boolean surfaceReady = false;
    /** Set once playback completes; engine callbacks are skipped until rendering starts again or a new source is set. */
    private boolean ignoreCallbacks = false;
    /** Sample aspect ratio reported by the engine, -1 if unknown. */
    private float aspectRatio = -1f;

    /**
     * Java runs field initializers before this body, so engineListener is already non-null when it
     * is registered here. The same object receives both the general callbacks and the sample
     * aspect ratio callbacks, and the engine starts at speed 1.0.
     */
    TtVideoPlayer(Context context) {
        if (context != null) {
            context = context.getApplicationContext();
        } else {
            context = InnerManager.getContext();
        }
        this.taskRunner = new DelayedTaskRunner();
        this.videoEngine = VideoEngineHelper.createEngine();

        this.playbackParams = new PlaybackParams();
        playbackParams.setSpeed(1.0f);
        videoEngine.setPlaybackParams(playbackParams);
        videoEngine.setListener(engineListener);
        videoEngine.setSARChangeListener(engineListener);
    }

    private VideoListenerBase engineListener = new VideoListenerBase() {
        @Override
        public void onBufferingUpdate(TTVideoEngine engine, int percent) {
            if (ignoreCallbacks) {
                return;
            }

            LG.d("TTPlayer", "onBufferingUpdate: " + percent);
        }

        @Override
        public void onCompletion(TTVideoEngine engine) {
            if (ignoreCallbacks) {
                return;
            }

            LG.d("TTPlayer", "onCompletion");
            VideoStateListener listener = mController;
            if (listener != null) {
                listener.onCompletion();
            }
        }

        @Override
        public void onError(com.ss.ttvideoengine.utils.Error error) {
            LG.d("TTPlayer", "onError: " + error.toString());
            // Errors are not gated by ignoreCallbacks and clear it, so events that follow an error
            // reach the controller again.
            ignoreCallbacks = false;
            VideoStateListener listener = mController;
            if (listener != null) {
                listener.onError(error.code, error.toString(), null);
            }
        }

        @Override
        public void onLoadStateChanged(TTVideoEngine engine, int state) {
            if (ignoreCallbacks) {
                return;
            }

            LG.d("TTPlayer", "onLoadStateChanged: " + state);
            VideoStateListener listener = mController;
            if (listener != null) {
                // Engine load states 1, 2 and 3 map to -31, -32 and -33, and any other value maps
                // to -30. For example, state 2 reaches the controller as onStateChanged(-32, 0).
                int type = -30;
                switch (state) {
                    case 1:
                        type = -31;
                        break;
                    case 2:
                        type = -32;
                        break;
                    case 3:
                        type = -33;
                        break;
                }
                listener.onStateChanged(type, 0);
            }
        }

        @Override
        public void onPlaybackStateChanged(TTVideoEngine engine, int state) {
            if (ignoreCallbacks) {
                return;
            }

            LG.d("TTPlayer", "onPlaybackStateChanged: " + state);
            // Playback states 1, 2 and 3 map to -41, -42 and -43, and any other value maps to -40.
            // State 1 starts the 60 ms progress ticks, and states 0, 2 and 3 cancel them.
            int type = -40;
            switch (state) {
                case 0:
                    mHandler.removeMessages(1001);
                    break;
                case 1:
                    type = -41;
                    mHandler.sendEmptyMessageDelayed(1001, 60L);
                    break;
                case 2:
                    type = -42;
                    mHandler.removeMessages(1001);
                    break;
                case 3:
                    // The flag is set after the gate check, so this state 3 change is still
                    // reported, and only later callbacks are muted.
                    ignoreCallbacks = true;
                    type = -43;
                    mHandler.removeMessages(1001);
                    break;
            }

            VideoStateListener listener = mController;
            if (listener != null) {
                listener.onStateChanged(type, 0);
            }
        }

        @Override
        public void onPrepare(TTVideoEngine engine) {
            if (ignoreCallbacks) {
                return;
            }

            LG.d("TTPlayer", "onPrepare");
        }

        @Override
        public void onPrepared(TTVideoEngine engine) {
            if (ignoreCallbacks) {
                return;
            }

            LG.d("TTPlayer", "onPrepared");
            VideoStateListener listener = mController;
            if (listener != null) {
                listener.onPrepared();
                // This size is the engine's raw size, without the aspect ratio correction that
                // onVideoSizeChanged applies.
                mController.onVideoSizeChanged(engine.getVideoWidth(), engine.getVideoHeight());
            }
        }

        @Override
        public void onRenderStart(TTVideoEngine engine) {
            // The first render after completion only lifts the mute and restarts the progress
            // ticks. The controller gets no onRenderStart for it.
            if (ignoreCallbacks) {
                ignoreCallbacks = false;
                mHandler.sendEmptyMessageDelayed(1001, 60L);
                return;
            }

            LG.d("TTPlayer", "onRenderStart");
            mHandler.sendEmptyMessageDelayed(1001, 60L);
            VideoStateListener listener = mController;
            if (listener != null) {
                listener.onRenderStart();
            }
        }

        @Override
        public void onSARChanged(int num, int den) {
            LG.d("TTPlayer", "onSARChanged: " + num + "\uff0c " + den);

            try {
                // This callback is not gated, so the ratio stays current even while other
                // callbacks are muted. For num 4 and den 3 the ratio is about 1.333.
                aspectRatio = (float) num / den;
            } catch (Throwable e) {
                aspectRatio = -1f;
            }
        }

        @Override
        public void onStreamChanged(TTVideoEngine engine, int type) {
            if (ignoreCallbacks) {
                return;
            }

            LG.d("TTPlayer", "onStreamChanged: " + type);
        }

        @Override
        public void onVideoSizeChanged(TTVideoEngine engine, int width, int height) {
            if (ignoreCallbacks) {
                return;
            }

            LG.d("TTPlayer", "onVideoSizeChanged: " + width + ", " + height);
            // correct the height by the sample aspect ratio
            if (aspectRatio > 0) {
                // With height 720 and aspectRatio 1.5, the reported height becomes 480. The width
                // passes through unchanged.
                height = Math.round(height / aspectRatio);
                LG.d("TTPlayer", "onVideoSizeChanged2: " + width + ", " + height);
            }
            VideoStateListener listener = mController;
            if (listener != null) {
                listener.onVideoSizeChanged(width, height);
            }
        }

        @Override
        public void onVideoStatusException(int status) {
            LG.d("TTPlayer", "onVideoStatusException: " + status);
            // Handled like onError: the status is reported as the error code and the mute is
            // cleared.
            ignoreCallbacks = false;
            VideoStateListener listener = mController;
            if (listener != null) {
                listener.onError(status, "video status error", null);
            }
        }
    };

    private Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            // Progress ticks are scheduled before play is attempted, and any Throwable from play
            // is discarded.
            mHandler.sendEmptyMessageDelayed(1001, 60L);
            if (videoEngine != null) {
                try {
                    videoEngine.play();
                } catch (Throwable e) {
                }
            }
        }
    };

    @Override
    public void handleMessage(Message msg) {
        // Each tick reports the position and reposts itself 60 ms later. The loop therefore runs
        // until pause, stop, release or playback state 0, 2 or 3 removes message 1001.
        if (msg.what == 1001) {
            VideoStateListener listener = mController;
            if (listener != null) {
                listener.onProgress(getCurrentPosition());
            }

            mHandler.sendEmptyMessageDelayed(1001, 60L);
        }
    }

    @Override
    public long getCurrentPosition() {
        return videoEngine != null ? videoEngine.getCurrentPlaybackTime() : 0;
    }

    @Override
    public void setDataSource(String url, Map<String, String> headers) {
        // Clearing the mute first lets events for the new source through after an earlier one
        // completed.
        ignoreCallbacks = false;
        if (videoEngine != null) {
            // headers must be non-null. A non-empty file_hash header becomes the data loader key;
            // otherwise HashUtil.hashUrl derives the key from the URL.
            String key = headers.get("file_hash");
            if (TextUtils.isEmpty(key)) {
                key = HashUtil.hashUrl(url);
            }

            videoEngine.setDirectUrlUseDataLoader(url, key);
        }
    }

    @Override
    public void setMuted(boolean mute) {
        if (videoEngine != null) {
            videoEngine.setLooping(mute);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        // Marking the surface ready makes any later start play directly, while taskRunner.start
        // releases a play request that start queued earlier.
        surfaceReady = true;
        if (videoEngine != null) {
            videoEngine.setSurface(surface);
        }
        if (taskRunner != null) {
            taskRunner.start();
        }
    }

    @Override
    public void stop() {
        mHandler.removeMessages(1001);
        // Only an engine in playback state 1 is paused, but the ticks are cancelled in every case.
        if (videoEngine != null && videoEngine.getPlaybackState() == 1) {
            try {
                videoEngine.pause();
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public boolean isPlaying() {
        return getPlaybackState() == 1;
    }

    @Override
    public void seekTo(long msec) {
        if (videoEngine != null) {
            // msec is narrowed to int, so values above Integer.MAX_VALUE wrap. The seek result is
            // ignored.
            videoEngine.seekTo(Long.valueOf(msec).intValue(), new SeekCompletionListener() {
                @Override
                public void onCompletion(boolean success) {
                }
            });
        }
    }

    @Override
    public int getVideoWidth() {
        return videoEngine != null ? videoEngine.getVideoWidth() : 0;
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        if (videoEngine != null) {
            // The speed is stored only when the engine exists, so without an engine
            // getPlaybackSpeed keeps returning the previous value.
            playbackParams.setSpeed(speed);
            videoEngine.setPlaybackParams(playbackParams);
        }
    }

    @Override
    public void setPlayerListener(VideoInfo2 videoPlayer) {
        // Sets the source from a VideoInfo2 converted to a VideoModel and clears the mute for it.
        // Conversion or engine failures are logged and not rethrown.
        ignoreCallbacks = false;
        if (videoEngine != null) {
            try {
                VideoModel model = VideoEngineHelper.toVideoModel(videoPlayer);
                videoEngine.setVideoModel(model);
            } catch (Throwable e) {
                LG.e("TTPlayer", "setDataSource1", e);
            }
        }
    }

    @Override
    public void release() {
        // Clearing surfaceReady makes a later start queue its request again.
        // removeCallbacksAndMessages(null) drops every pending tick and message before the engine
        // is released asynchronously.
        surfaceReady = false;
        if (taskRunner != null) {
            taskRunner.stop();
        }
        mHandler.removeCallbacksAndMessages(null);
        if (videoEngine != null) {
            try {
                videoEngine.releaseAsync();
            } catch (Throwable e) {

            }
        }
    }

    @Override
    public void start() {
        if (surfaceReady) {
            playRunnable.run();
        } else {
            // no surface yet: play once it has been set
            if (taskRunner != null) {
                // The runner is stopped before the post, so the request waits until setSurface
                // starts the runner again.
                taskRunner.stop();
                taskRunner.post(playRunnable);
            }
        }
    }

    @Override
    public long getDuration() {
        return videoEngine != null ? videoEngine.getDuration() : 0;
    }

    @Override
    public void pause() {
        mHandler.removeMessages(1001);
        if (videoEngine != null) {
            try {
                videoEngine.pause();
            } catch (Throwable e) {
            }
        }
    }

    /**
     * The duration is widened to long before the multiplication, so the product cannot overflow
     * int. For a duration of 200000 ms with 35 percent loaded, the result is 70000.
     */
    @Override
    public long getBufferedPosition() {
        // The engine reports the loaded part as a percentage of the duration.
        return videoEngine != null ? (long) videoEngine.getDuration() * videoEngine.getLoadedProgress() / 100 : 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (videoEngine != null) {
            // Volumes are treated as fractions of the engine maximum: with a maximum of 15, a left
            // volume of 0.5 becomes 7.5.
            float globalVolume = videoEngine.getMaxVolume();
            videoEngine.setVolume(leftVolume * globalVolume, rightVolume * globalVolume);
        }
    }

    @Override
    public int getPlaybackState() {
        if (videoEngine != null) {
            // Engine states 1 to 3 pass through unchanged, and any other state, or a missing
            // engine, reads as 0. isPlaying relies on 1 meaning playing.
            switch (videoEngine.getPlaybackState()) {
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
            }
        }
        return 0;
    }

    @Override
    public float getPlaybackSpeed() {
        // Reads the locally kept params, which hold 1.0 until setPlaybackSpeed changes them.
        return playbackParams.getSpeed();
    }
}
