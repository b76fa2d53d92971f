package com.garrilix.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * A plain dialog around a view the caller inflates: no title, and with a transparent window
 * background so the view's own background shows.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context, boolean transparent) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (transparent && getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setView(View view) {
        setContentView(view);
    }
}
