/* Stand-in for the content SDK's DPSearchActivity (not served): the video search page, opened with
   the words a video suggests. No search service is available, so it shows the query and says so. */
package com.bytedance.sdk.dp.host.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.Map;

public class DPSearchActivity extends Activity {
    private static final String KEY_WORDS = "words";

    public static void open(String searchParams, String category, String enterFrom, long groupId, String words, String groupType,
                            String source, String categoryName, String sceneType, String componentType, Map<String, Object> extras) {
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPSearchActivity.class);
        intent.putExtra(KEY_WORDS, words);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String words = getIntent().getStringExtra(KEY_WORDS);
        SimplePage.build(this, "搜索：" + (words == null ? "" : words), "搜索服务暂不可用");
    }
}
