/*
 * Builds a loading dialog entirely in code: a vertical box on a rounded, translucent black
 * background, holding a spinner above a white message. Back follows the cancelable flag, while
 * touches outside never close it; dismissDialog skips dismiss when the dialog is not showing.
 */
package com.garrilix.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a message, shown while something loads.
 */
public class LoadingDialog extends Dialog {

    /**
     * @param cancelable  whether Back closes it
     * @param transparent whether the window around the box is left clear instead of dimmed
     */
    public LoadingDialog(Context context, String message, boolean cancelable, boolean transparent) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        float density = context.getResources().getDisplayMetrics().density;
        // 20dp in pixels: at density 2.0 this is 40px, and the message's top gap below is half of
        // it, 20px.
        int padding = (int) (20 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // #CC000000 is black at alpha 0xCC, about 80% opaque.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        box.setBackground(background);
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setPadding(0, padding / 2, 0, 0);
        box.addView(text);
        setContentView(box);
        Window window = getWindow();
        if (window != null) {
            // Clearing the window background leaves only the rounded box visible; the dim behind
            // it is a separate setting, turned off below.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (transparent) {
                window.setDimAmount(0f);
            }
        }
    }

    /** Closes it if it is showing. */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
