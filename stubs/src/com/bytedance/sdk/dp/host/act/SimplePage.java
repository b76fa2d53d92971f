/* Part of the content SDK host stand-ins (not served): the plain text page the smaller host pages
   show (a title line and a body). */
package com.bytedance.sdk.dp.host.act;

import android.app.Activity;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

final class SimplePage {
    private SimplePage() {
    }

    static LinearLayout build(Activity activity, String title, String body) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(40, 40, 40, 40);
        TextView titleView = new TextView(activity);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18);
        titleView.setText(title);
        layout.addView(titleView);
        TextView bodyView = new TextView(activity);
        bodyView.setTextColor(Color.DKGRAY);
        bodyView.setText(body);
        layout.addView(bodyView);
        activity.setContentView(layout);
        return layout;
    }
}
