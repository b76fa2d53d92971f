/* Stand-in for the content SDK's DPPrivacySettingActivity (not served): the privacy settings page
   with the personalised recommendation switch. */
package com.bytedance.sdk.dp.host.core.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.bytedance.sdk.dp.utils.InnerManager;

import unnamed.FeedSettings;

public class DPPrivacySettingActivity extends Activity {
    public static void open(String category, String scene) {
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPPrivacySettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(40, 40, 40, 40);
        Switch personalRec = new Switch(this);
        personalRec.setText("个性化推荐");
        personalRec.setTextColor(Color.BLACK);
        personalRec.setChecked(FeedSettings.getInstance().getPersonalRec() == 1);
        personalRec.setOnCheckedChangeListener((button, checked) -> FeedSettings.getInstance().setPersonalRec(checked ? 1 : 0));
        layout.addView(personalRec);
        setContentView(layout);
    }
}
