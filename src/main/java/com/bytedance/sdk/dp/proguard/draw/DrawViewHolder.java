/*
 * Base class for the adapter's page holders. Every lifecycle and playback hook is an empty
 * default, so subclasses override only the events they handle. DrawAdapter calls setActive,
 * stopPlayback, onSelected, pausePlayback and release on the current page.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.app.Activity;

import com.bytedance.sdk.dp.host.core.view.BaseViewAdapter;

import unnamed.NativeAd;

abstract class DrawViewHolder<DT> extends BaseViewAdapter.ViewHolder<DT> {
    public void onPlayProgress(long playProgress, int bufferProgress) {
    }

    public void onAttachActivity(Activity activity, NativeAd.AdLoadCallback callback) {
    }

    public void stopPlayback() {
    }

    public void release() {
    }

    public void onSelected() {
    }

    public void onHidden() {
    }

    public void setActive(boolean active) {
    }

    public void onWindowFocusChanged(boolean focus) {
    }

    public void pausePlayback() {
    }

    public void onRecycle() {
    }

    /** Offers the page's dislike choices; only ad pages have any. */
    public void showDislike(Activity activity, NativeAd.AdDislikeCallback callback) {
    }
}
