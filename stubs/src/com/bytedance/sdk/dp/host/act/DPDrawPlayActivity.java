/* Stand-in for the content SDK's DPDrawPlayActivity (not served): the full-screen page that hosts
   the draw (short video) feed. Each opener keeps the feed's params and request under an id passed in
   the intent; the page builds a DrawFragment from them. Opened without one, it shows the
   recommended feed. Back is handed to the feed first. */
package com.bytedance.sdk.dp.host.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.proguard.author.AuthorParams;
import com.bytedance.sdk.dp.proguard.draw.DrawFragment;
import com.bytedance.sdk.dp.proguard.draw.RequestBuilder2;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.FeedItem;

public class DPDrawPlayActivity extends FragmentActivity {
    private static final String KEY_LAUNCH = "draw_launch_id";
    private static final SparseArray<Launch> LAUNCHES = new SparseArray<>();
    private static int nextId = 1;
    private DrawFragment drawFragment;

    private static final class Launch {
        final DPWidgetDrawParams params;
        final RequestBuilder2 request;

        Launch(DPWidgetDrawParams params, RequestBuilder2 request) {
            this.params = params;
            this.request = request;
        }
    }

    private static void launch(DPWidgetDrawParams params, RequestBuilder2 request) {
        int id;
        synchronized (LAUNCHES) {
            id = nextId++;
            LAUNCHES.put(id, new Launch(params, request));
        }
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.putExtra(KEY_LAUNCH, id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static DPWidgetDrawParams params(String adCodeId, String nativeAdCodeId, String scene, IDPDrawListener listener,
                                             IDPAdListener adListener, boolean disableLuckView) {
        DPWidgetDrawParams params = DPWidgetDrawParams.obtain();
        params.mAdCodeId = adCodeId == null ? "" : adCodeId;
        params.mNativeAdCodeId = nativeAdCodeId == null ? "" : nativeAdCodeId;
        params.mScene = scene == null ? "" : scene;
        params.mListener = listener;
        params.mAdListener = adListener;
        params.mDisableLuckView = disableLuckView;
        return params;
    }

    /** The given videos (feed type 2), opened at the given index, from the user's own page. */
    public static void start(List<FeedItem> items, DPWidgetUserProfileParam profileParam, int index, String source,
                             Map<String, Object> extras) {
        DPWidgetDrawParams params = DPWidgetDrawParams.obtain();
        if (profileParam != null) {
            params.mScene = profileParam.mScene;
            params.mListener = profileParam.mIDPDrawListener;
            params.mDisableLuckView = profileParam.mDisableLuckView;
        }
        launch(params, RequestBuilder2.create().setCount(2).setGroupId(params.mScene).setItems(new ArrayList<>(items))
                .setIndex(index).setSource(source).setExtras(extras));
    }

    /** The mix (series) of a video (feed type 20), starting at that video. */
    public static void openMix(FeedItem item, int sceneType, String adCodeId, String nativeAdCodeId, String scene,
                               IDPDrawListener listener, IDPAdListener adListener, boolean disableLuckView) {
        RequestBuilder2 request = RequestBuilder2.create().setCount(20).setGroupId(scene).setItem(item).setLevel(sceneType)
                .setSource(adCodeId).setScene(nativeAdCodeId);
        if (item != null && item.getMix() != null) {
            request.setTimestamp(item.getMix().getId()).setTitle(item.getMix().getMixTitle())
                    .setLimit(item.getMix().getEpisodeCount());
        }
        launch(params(adCodeId, nativeAdCodeId, scene, listener, adListener, disableLuckView), request);
    }

    private static DPWidgetDrawParams params(AuthorParams page) {
        if (page == null) {
            return DPWidgetDrawParams.obtain();
        }
        return params(page.getAdCodeId(), page.getNativeAdCodeId(), page.getScene(), page.getListener(), null,
                page.isDisableLuckView());
    }

    /** An author's videos as listed on the author page (feed type 2), opened at the given index. */
    public static void openFromAuthor(List<FeedItem> items, String authorId, AuthorParams page, int index, FeedItem from,
                                      Map<String, Object> extras) {
        DPWidgetDrawParams params = params(page);
        launch(params, RequestBuilder2.create().setCount(2).setGroupId(params.mScene).setItems(new ArrayList<>(items))
                .setIndex(index).setSource("profile").setExtras(extras));
    }

    /** One of an author's mixes (feed type 20) from its first video. */
    public static void openMix(long mixId, int episodeCount, String title, AuthorParams page) {
        DPWidgetDrawParams params = params(page);
        launch(params, RequestBuilder2.create().setCount(20).setGroupId(params.mScene).setTimestamp(mixId).setTitle(title)
                .setLimit(episodeCount));
    }

    /** A video a content component (banner, push card, universal data) opened (feed type 3): that
        video first, the recommended feed after it. */
    public static void startFromCard(FeedItem item, String adCodeId, String nativeAdCodeId, String scene,
                                     IDPDrawListener listener, IDPAdListener adListener, boolean disableLuckView) {
        DPWidgetDrawParams params = params(adCodeId, nativeAdCodeId, scene, listener, adListener, disableLuckView);
        launch(params, RequestBuilder2.create().setCount(3).setGroupId(params.mScene)
                .setItems(new ArrayList<>(Collections.singletonList(item))));
    }

    public static void startFromCard(FeedItem item, String adCodeId, String nativeAdCodeId, String scene,
                                     IDPDrawListener listener, IDPAdListener adListener) {
        startFromCard(item, adCodeId, nativeAdCodeId, scene, listener, adListener, false);
    }

    /** The recommended feed (feed type 0) with the given scene, listener and luck-view flag. */
    public static void startDrawPlay(String scene, IDPDrawListener listener, boolean disableLuckView) {
        DPWidgetDrawParams params = params(null, null, scene, listener, null, disableLuckView);
        launch(params, RequestBuilder2.create().setCount(0).setGroupId(params.mScene));
    }

    /** The grid's feed (feed type 1) from the tapped video on. */
    public static void startSingleFeed(FeedItem item, String adCodeId, String nativeAdCodeId, String scene, IDPDrawListener listener,
                                       IDPAdListener adListener, int reportTopPadding, boolean disableLuckView) {
        startGridFeed(1, item, params(adCodeId, nativeAdCodeId, scene, listener, adListener, disableLuckView), reportTopPadding);
    }

    /** The double feed's feed (feed type 11) from the tapped video on. */
    public static void startDoubleFeed(FeedItem item, String adCodeId, String nativeAdCodeId, String scene, IDPDrawListener listener,
                                       IDPAdListener adListener, int reportTopPadding, boolean disableLuckView) {
        startGridFeed(11, item, params(adCodeId, nativeAdCodeId, scene, listener, adListener, disableLuckView), reportTopPadding);
    }

    private static void startGridFeed(int feedType, FeedItem item, DPWidgetDrawParams params, int reportTopPadding) {
        params.mReportTopPadding = reportTopPadding;
        List<FeedItem> items = new ArrayList<>();
        items.add(item);
        launch(params, RequestBuilder2.create().setCount(feedType).setGroupId(params.mScene).setItems(items).setIndex(0));
    }

    /**
     * A video card's videos from the tapped one on (feed type 3: more follow after them), or the
     * feed alone when the card has none left; index is where in the card it was opened (16: by the
     * swipe past its end or its title).
     */
    public static void openVideoCard(List<FeedItem> items, String adCodeId, String nativeAdCodeId, int index, String scene,
                                     IDPDrawListener listener, IDPAdListener adListener, int reportTopPadding, int cardStyle,
                                     boolean disableLuckView) {
        DPWidgetDrawParams params = params(adCodeId, nativeAdCodeId, scene, listener, adListener, disableLuckView);
        params.mReportTopPadding = reportTopPadding;
        launch(params, RequestBuilder2.create().setCount(3).setGroupId(params.mScene).setItems(items).setIndex(index));
    }

    /** A pop-up card's video (feed type 4), or the feed alone without one. */
    public static void startPopPlay(FeedItem item, String adCodeId, String nativeAdCodeId, String scene, IDPDrawListener listener,
                                    IDPAdListener adListener, int reportTopPadding, boolean disableLuckView) {
        DPWidgetDrawParams params = params(adCodeId, nativeAdCodeId, scene, listener, adListener, disableLuckView);
        params.mReportTopPadding = reportTopPadding;
        launch(params, RequestBuilder2.create().setCount(4).setGroupId(params.mScene).setItem(item));
    }

    /** A single card's video (feed type 10), or the feed alone without one. */
    public static void startSinglePlay(FeedItem item, String adCodeId, String nativeAdCodeId, String scene, IDPDrawListener listener,
                                       IDPAdListener adListener, int reportTopPadding, boolean disableLuckView) {
        DPWidgetDrawParams params = params(adCodeId, nativeAdCodeId, scene, listener, adListener, disableLuckView);
        params.mReportTopPadding = reportTopPadding;
        launch(params, RequestBuilder2.create().setCount(10).setGroupId(params.mScene).setItem(item));
    }

    /** The live feed (feed type 100) with the host's params. */
    public static void openLive(DPWidgetDrawParams drawParams, Map<String, Object> extras) {
        DPWidgetDrawParams params = drawParams != null ? drawParams : DPWidgetDrawParams.obtain();
        launch(params, RequestBuilder2.create().setCount(100).setGroupId(params.mScene).setExtras(extras));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        container.setBackgroundColor(0xFF000000);
        setContentView(container);
        Launch launch;
        synchronized (LAUNCHES) {
            int id = getIntent().getIntExtra(KEY_LAUNCH, 0);
            launch = LAUNCHES.get(id);
            LAUNCHES.remove(id);
        }
        if (launch == null) {
            launch = new Launch(DPWidgetDrawParams.obtain(), RequestBuilder2.create().setCount(0));
        }
        drawFragment = new DrawFragment();
        drawFragment.setDrawParams(launch.params);
        drawFragment.setRequestInfo(launch.request);
        getSupportFragmentManager().beginTransaction().add(container.getId(), drawFragment.getFragment()).commitNow();
    }

    @Override
    public void onBackPressed() {
        if (drawFragment == null || drawFragment.canBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (drawFragment != null) {
            drawFragment.destroy();
        }
    }
}
