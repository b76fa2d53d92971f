/* Stand-in for the content SDK's DPPlayerView (not served): plays a video's main URL on a
   TextureView with ExoPlayer, reports state to a VideoStateListener (progress every 250 ms) and
   counts the time actually played. */
package com.bytedance.sdk.dp.host.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoSize;

import unnamed.VideoInfo2;

public class DPPlayerView extends FrameLayout {
    private final TextureView textureView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SimpleExoPlayer player;
    private VideoStateListener listener;
    private String url;
    private boolean prepared;
    private boolean buffering;
    private long watchedMs;
    private long playStartedAt = -1;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (player != null && listener != null && player.isPlaying()) {
                listener.onProgress(player.getCurrentPosition());
            }
            handler.postDelayed(this, 250);
        }
    };

    public DPPlayerView(Context c) {
        this(c, null);
    }

    public DPPlayerView(Context c, AttributeSet a) {
        super(c, a);
        textureView = new TextureView(c);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setVideoListener(VideoStateListener listener) {
        this.listener = listener;
    }

    /** The video to play next; null or a video without a main URL plays nothing. */
    public void setUrl(VideoInfo2 video) {
        url = video == null ? null : video.getMainUrl();
        prepared = false;
    }

    private SimpleExoPlayer player() {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(getContext()).build();
            player.setVideoTextureView(textureView);
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    if (listener == null) {
                        return;
                    }
                    if (state == Player.STATE_READY && !prepared) {
                        prepared = true;
                        listener.onPrepared();
                    }
                    if (state == Player.STATE_BUFFERING && prepared && !buffering) {
                        buffering = true;
                        listener.onInfo(-42, 0);
                    } else if (state != Player.STATE_BUFFERING && buffering) {
                        buffering = false;
                        listener.onInfo(-41, 0);
                    }
                    if (state == Player.STATE_ENDED) {
                        countWatched();
                        listener.onCompletion();
                    }
                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    if (isPlaying) {
                        playStartedAt = SystemClock.elapsedRealtime();
                    } else {
                        countWatched();
                    }
                }

                @Override
                public void onRenderedFirstFrame() {
                    if (listener != null) {
                        listener.onFirstFrame();
                    }
                }

                @Override
                public void onVideoSizeChanged(VideoSize size) {
                    if (listener != null) {
                        listener.onVideoSizeChanged(size.width, size.height);
                    }
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    if (listener != null) {
                        listener.onError(-9999, error.getMessage(), error);
                    }
                }
            });
        }
        return player;
    }

    private void countWatched() {
        if (playStartedAt >= 0) {
            watchedMs += SystemClock.elapsedRealtime() - playStartedAt;
            playStartedAt = -1;
        }
    }

    public void start() {
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onError(-9990, "no video url", null);
            }
            return;
        }
        SimpleExoPlayer p = player();
        if (p.getMediaItemCount() == 0) {
            p.setMediaItem(MediaItem.fromUri(url));
            p.prepare();
        }
        p.setPlayWhenReady(true);
        handler.removeCallbacks(progressTick);
        handler.post(progressTick);
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public void toggle() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    /** Stops playback and rewinds; the video stays set, so start() plays it from the beginning. */
    public void stop() {
        handler.removeCallbacks(progressTick);
        if (player != null) {
            player.setPlayWhenReady(false);
            player.seekTo(0);
        }
        countWatched();
    }

    /** Drops the loaded video and the played time, keeping the player. */
    public void reset() {
        stop();
        if (player != null) {
            player.clearMediaItems();
        }
        prepared = false;
        watchedMs = 0;
    }

    public void release() {
        handler.removeCallbacks(progressTick);
        countWatched();
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    /** A recycled page keeps its surface; nothing to restore with this player. */
    public void onHold() {
        watchedMs = 0;
    }

    public boolean isPlaying() {
        return player != null && player.getPlayWhenReady() && player.getPlaybackState() != Player.STATE_ENDED;
    }

    public void seekTo(long positionMs) {
        if (player != null) {
            player.seekTo(Math.max(0, positionMs));
        }
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public long getDuration() {
        if (player == null) {
            return 0;
        }
        long duration = player.getDuration();
        return duration < 0 ? 0 : duration;
    }

    public int getBufferedPercentage() {
        return player == null ? 0 : player.getBufferedPercentage();
    }

    /** Milliseconds actually played since the video was set. */
    public long getWatchedDuration() {
        long now = playStartedAt >= 0 ? SystemClock.elapsedRealtime() - playStartedAt : 0;
        return watchedMs + now;
    }
}
