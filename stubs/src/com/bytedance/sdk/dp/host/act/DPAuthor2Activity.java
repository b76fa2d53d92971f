/* Stand-in for the content SDK's DPAuthor2Activity (not served): the page that hosts the author
   page (AuthorFragment) of a video's author. The opener's arguments are kept under an id passed in
   the intent; opened without them, the page closes. */
package com.bytedance.sdk.dp.host.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.proguard.author.AuthorFragment;
import com.bytedance.sdk.dp.proguard.author.AuthorParams;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.Map;

import unnamed.FeedItem;
import unnamed.ItemInfo;

public class DPAuthor2Activity extends FragmentActivity {
    private static final String KEY_LAUNCH = "author_launch_id";
    private static final SparseArray<Launch> LAUNCHES = new SparseArray<>();
    private static int nextId = 1;
    private AuthorFragment authorFragment;

    private static final class Launch {
        final FeedItem item;
        final ItemInfo author;
        final String category;
        final String source;
        final AuthorParams params;
        final Map<String, Object> extras;

        Launch(FeedItem item, ItemInfo author, String category, String source, AuthorParams params,
               Map<String, Object> extras) {
            this.item = item;
            this.author = author;
            this.category = category;
            this.source = source;
            this.params = params;
            this.extras = extras;
        }
    }

    /** The author page of author (item: the video it was opened from, may be null). */
    public static void open(FeedItem item, ItemInfo author, String category, String source, AuthorParams params,
                            Map<String, Object> extras) {
        if (author == null) {
            return;
        }
        int id;
        synchronized (LAUNCHES) {
            id = nextId++;
            LAUNCHES.put(id, new Launch(item, author, category, source,
                    params == null ? AuthorParams.newInstance() : params, extras));
        }
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPAuthor2Activity.class);
        intent.putExtra(KEY_LAUNCH, id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Launch launch;
        synchronized (LAUNCHES) {
            int id = getIntent().getIntExtra(KEY_LAUNCH, 0);
            launch = LAUNCHES.get(id);
            LAUNCHES.remove(id);
        }
        if (launch == null) {
            finish();
            return;
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        container.setBackgroundColor(0xFF161823);
        setContentView(container);
        authorFragment = new AuthorFragment();
        authorFragment.setParams(launch.params, launch.category, launch.source, launch.extras);
        authorFragment.setAuthorData(launch.item, launch.author);
        getSupportFragmentManager().beginTransaction().add(container.getId(), authorFragment.getFragment()).commitNow();
    }
}
