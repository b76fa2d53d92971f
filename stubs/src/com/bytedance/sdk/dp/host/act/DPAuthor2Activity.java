/* Stand-in for the content SDK's DPAuthor2Activity (not served): the author page of a video's
   author. */
package com.bytedance.sdk.dp.host.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.dp.proguard.author.AuthorParams;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.Map;

import unnamed.FeedItem;
import unnamed.ItemInfo;

public class DPAuthor2Activity extends Activity {
    private static final String KEY_NAME = "author_name";

    public static void open(FeedItem item, ItemInfo author, String category, String source, AuthorParams params,
                            Map<String, Object> extras) {
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPAuthor2Activity.class);
        intent.putExtra(KEY_NAME, author == null ? null : author.getTitle());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra(KEY_NAME);
        SimplePage.build(this, name == null ? "" : "@" + name, "");
    }
}
