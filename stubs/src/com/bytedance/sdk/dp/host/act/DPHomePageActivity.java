/* Stand-in for the content SDK's DPHomePageActivity (not served): the user's own page ("me"). */
package com.bytedance.sdk.dp.host.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.Map;

public class DPHomePageActivity extends Activity {
    public static void open(Map<String, Object> extras, DPWidgetDrawParams params) {
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPHomePageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SimplePage.build(this, "我的", "");
    }
}
