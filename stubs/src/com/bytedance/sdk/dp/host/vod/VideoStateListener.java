/* Stand-in for the content SDK's VideoStateListener (not served): playback callbacks of
   DPPlayerView; every callback is optional. Info codes: -42 buffering started, -41 ended. */
package com.bytedance.sdk.dp.host.vod;

public abstract class VideoStateListener {
    public void onPrepared() {
    }

    public void onProgress(long progressMs) {
    }

    public void onFirstFrame() {
    }

    public void onCompletion() {
    }

    public void onVideoSizeChanged(int width, int height) {
    }

    public void onError(int what, String msg, Throwable err) {
    }

    public void onInfo(int what, int extra) {
    }
}
