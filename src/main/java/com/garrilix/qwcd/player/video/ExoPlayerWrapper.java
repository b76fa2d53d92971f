package com.garrilix.qwcd.player.video;

import android.content.Context;
import android.view.SurfaceView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * One ExoPlayer and the media it plays. getInstance is the app-wide player (the music, the charging
 * animation), made again after it is released; create hands out the list players, taking one the
 * pool holds before making a new one, and recycle gives a list player back to the pool.
 */
public class ExoPlayerWrapper {

    private static final PlayerPool POOL = new PlayerPool(4);
    private static ExoPlayerWrapper instance;

    private final SimpleExoPlayer player;
    private String mediaUrl;

    private ExoPlayerWrapper(Context context) {
        player = new SimpleExoPlayer.Builder(context.getApplicationContext()).build();
    }

    public static synchronized ExoPlayerWrapper getInstance(Context context) {
        if (instance == null) {
            instance = new ExoPlayerWrapper(context);
        }
        return instance;
    }

    /** Releases the app-wide player; the next getInstance makes a new one. */
    public static synchronized void releaseInstance() {
        if (instance != null) {
            instance.release();
        }
    }

    public static ExoPlayerWrapper create(Context context) {
        ExoPlayerWrapper pooled = POOL.acquire();
        return pooled != null ? pooled : new ExoPlayerWrapper(context);
    }

    /** Releases the players the pool holds. */
    public static void reset() {
        POOL.releaseAll();
    }

    /** Sets [url] as the media and plays it once it is prepared. */
    public void play(String url) {
        setMediaUrl(url);
        player.setPlayWhenReady(true);
    }

    public void play() {
        player.play();
    }

    public void load(String url) {
        setMediaUrl(url);
    }

    /** Sets the media; the same URL again keeps what is loaded. */
    public void setMediaUrl(String url) {
        if (url == null || url.equals(mediaUrl)) {
            return;
        }
        mediaUrl = url;
        player.setMediaItem(MediaItem.fromUri(url));
    }

    public void prepare() {
        player.prepare();
    }

    public void pause() {
        player.pause();
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    public void release() {
        player.release();
        mediaUrl = null;
        synchronized (ExoPlayerWrapper.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    /** Stops and empties the player, then gives it back to the pool. */
    public void recycle() {
        player.stop();
        player.clearMediaItems();
        player.clearVideoSurface();
        mediaUrl = null;
        POOL.recycle(this);
    }

    public void addListener(Player.Listener listener) {
        player.addListener(listener);
    }

    public void removeListener(Player.Listener listener) {
        player.removeListener(listener);
    }

    public void setVideoSurfaceView(SurfaceView surfaceView) {
        player.setVideoSurfaceView(surfaceView);
    }

    public int getRepeatMode() {
        return player.getRepeatMode();
    }

    public void setRepeatMode(int repeatMode) {
        player.setRepeatMode(repeatMode);
    }

    public void setVolume(float volume) {
        player.setVolume(volume);
    }

    public int getPlaybackState() {
        return player.getPlaybackState();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /** The length of the media in ms; 0 while it is unknown. */
    public long getDuration() {
        return Math.max(player.getDuration(), 0);
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }
}
