/*
 * Abstract base for draw-feed item holders. It keeps the item view and the NativeAd callback
 * passed at construction, plus a showIcon flag and a mode value set through package-private
 * setters. Subclasses supply refresh, reset, the visible and full view lists, and progress
 * updates, and can call buildTitleText to get a title that may end in an inline bitmap.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;

import java.util.List;

import unnamed.NativeAd;

abstract class BaseDrawHolder {
    protected View view;
    protected NativeAd callback;
    protected boolean showIcon;
    /**
     * Starts at 1 and changes only through setMode.
     */
    protected int mode = 1;

    public BaseDrawHolder(View view, NativeAd callback) {
        this.view = view;
        this.callback = callback;
    }

    void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    /**
     * Returns the plain title when showIcon is false; otherwise, for example, "Ep" becomes "Ep  "
     * (length 4), and the bitmap span covers index 3 to 4, so one visible space separates the text
     * from the icon.
     */
    protected CharSequence buildTitleText(Context context, String title, Bitmap bitmap) {
        if (!showIcon) {
            return title;
        }
        // The icon replaces the last of the two appended spaces
        String titleText = title + "  ";
        SpannableString spannableString = new SpannableString(titleText);
        spannableString.setSpan(new ImageSpan(context, bitmap),
                titleText.length() - 1,
                titleText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    void setMode(int mode) {
        this.mode = mode;
    }

    public abstract void refresh();

    public abstract void reset();

    public abstract List<View> getVisibleViews();

    public abstract List<View> getAllViews();

    public abstract void updateProgress(long totalPlayDuration, long totalPlayDurationMills);
}
