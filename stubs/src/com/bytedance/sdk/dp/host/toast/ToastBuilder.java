/* Stand-in for the content SDK's ToastBuilder (not served): a toast with the SDK's text view (or a
   given view holding one), gravity and duration. */
package com.bytedance.sdk.dp.host.toast;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastBuilder {
    private final Context context;
    private View view;
    private int duration = 2000;
    private int gravity;
    private int xOffset;
    private int yOffset;

    ToastBuilder(Context context) {
        this.context = context;
    }

    public ToastBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public ToastBuilder setDuration(int durationMs) {
        duration = durationMs;
        return this;
    }

    public ToastBuilder setGravity(int gravity, int yOffset, int xOffset) {
        this.gravity = gravity;
        this.yOffset = yOffset;
        this.xOffset = xOffset;
        return this;
    }

    private TextView textView(int id) {
        if (view == null) {
            TextView tv = new TextView(context);
            tv.setId(id);
            tv.setTextColor(Color.WHITE);
            tv.setBackgroundColor(0xCC000000);
            tv.setPadding(32, 20, 32, 20);
            view = tv;
        }
        View found = view.findViewById(id);
        return found instanceof TextView ? (TextView) found : null;
    }

    public ToastBuilder setText(int id, String text) {
        TextView tv = textView(id);
        if (tv != null) {
            tv.setText(text);
        }
        return this;
    }

    public ToastBuilder setText(int id, String text, float sizePx) {
        TextView tv = textView(id);
        if (tv != null) {
            tv.setText(text);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        }
        return this;
    }

    @SuppressWarnings("deprecation")
    public void show() {
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (gravity != 0) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        ToastManager.show(context, toast);
    }
}
