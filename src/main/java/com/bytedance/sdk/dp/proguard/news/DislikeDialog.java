/*
 * Shows a list dialog of the fixed reasons and reports the tapped one. create stores only the
 * activity; the item and last argument are not kept. The listener is read when a reason is tapped,
 * so it may be set before or after show. dismiss closes the dialog from the latest show and does
 * nothing before the first show.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.app.Activity;
import android.app.AlertDialog;

import unnamed.FeedItem;
import unnamed.Holder;

/**
 * Asks why an item is not wanted; the chosen reason goes to the listener as a Holder (primary =
 * reason text, secondary = the filter word sent to the server).
 */
class DislikeDialog {
    private static final String[] REASONS = {"不感兴趣", "内容质量差", "看过了", "不想看该来源"};
    /**
     * Paired with REASONS by index: the tapped position picks both entries, so index 1 sends the
     * second reason together with low_quality.
     */
    private static final String[] WORDS = {"dislike", "low_quality", "seen", "source"};
    private final Activity activity;
    private OnSelectListener listener;
    private AlertDialog dialog;

    private DislikeDialog(Activity activity) {
        this.activity = activity;
    }

    static DislikeDialog create(Activity activity, FeedItem item, Object unused) {
        return new DislikeDialog(activity);
    }

    void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    void show() {
        dialog = new AlertDialog.Builder(activity)
                .setItems(REASONS, (d, which) -> {
                    if (listener != null) {
                        Holder holder = new Holder();
                        holder.setPrimary(REASONS[which]);
                        holder.setSecondary(WORDS[which]);
                        listener.onSelected(holder);
                    }
                })
                .show();
    }

    void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    interface OnSelectListener {
        void onSelected(Holder msg);
    }
}
