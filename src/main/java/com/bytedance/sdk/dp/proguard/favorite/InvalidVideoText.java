/*
 * Fills a TextView with a hint string in which part of the text is a tappable, non-underlined span
 * that forwards taps to a ClickListener. Both methods load the text from resources through
 * InnerManager's context. They build a SpannableString, attach ClickableSpans that set the colors
 * and remove underlines, and install LinkMovementMethod so the TextView sends taps to the spans.
 */
package com.bytedance.sdk.dp.proguard.favorite;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.utils.InnerManager;

class InvalidVideoText {

    public static void applyNoMoreHint(TextView textView, final ClickListener listener) {
        Context context = InnerManager.getContext();
        String hint = context.getResources().getString(R.string.ttdp_no_more_video_hint2);
        final SpannableString spannableString = new SpannableString(hint);
        // The span runs from index 7 to the end of the string, so the resource text must be at
        // least 7 characters long.
        int nextStart = hint.length();
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onSpanClick(widget);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(context.getResources().getColor(R.color.ttdp_white_color));
            }
        }, 7, nextStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans would be drawn, but taps would never reach
        // onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void applyInvalidHint(TextView textView, int count, final ClickListener listener) {
        Context context = InnerManager.getContext();
        // count is put into the format string, so the position of the marker text can move with
        // the number of digits.
        String hint = context.getResources().getString(R.string.ttdp_invalid_video_hint, count);
        SpannableString spannableString = new SpannableString(hint);
        String cmp1 = "点击清理";
        // The resource text must contain the marker, because its index sets both spans. For
        // example, if the marker starts at index 10, the clearing span covers 10 to 14 and the
        // white span covers 0 to 10.
        int nextStart = hint.indexOf(cmp1);
        // Only this span forwards taps to the listener, and it uses the clear color.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onSpanClick(widget);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(context.getResources().getColor(R.color.ttdp_favorite_invalid_clear));
            }
        }, nextStart, nextStart + cmp1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // This span over the text before the marker exists only for its white color and no
        // underline; its onClick does nothing, so taps on the prefix are ignored.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(context.getResources().getColor(R.color.ttdp_white_color));
            }

            @Override
            public void onClick(@NonNull View widget) {

            }
        }, 0, nextStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface ClickListener {
        void onSpanClick(View v);
    }

}
