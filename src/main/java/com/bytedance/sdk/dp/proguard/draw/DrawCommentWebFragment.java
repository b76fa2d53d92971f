/*
 * Shows a content item's comment page in a WebView inside a panel that can be dragged, swiped or
 * tapped closed, with a title holding the comment count. newInstance resolves the page URL and
 * packs it into the arguments. onLoadBundle reads them back and starts the stay timer,
 * onViewCreated wires the views and close paths, and loadData loads the URL once the network is
 * active. Messages from the page arrive through the JS bridge: they open reply details, sync
 * liked-comment state in KeyedListRegistry, forward tracking events and delete comments, while the
 * native input dialog publishes new comments and pushes them back to the page. commentCount is the
 * state shared by the add and delete paths; each change rebuilds the title, notifies the count
 * listener and posts a CommentCountEvent. Every close path ends in dismissComment, which reports
 * stats, removes the fragment tagged "dp_draw_comment_tag" and notifies the visibility listener.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.base.BaseDpFragment;
import com.bytedance.sdk.dp.host.core.view.DPDrawDragView;
import com.bytedance.sdk.dp.host.core.view.DPErrorView;
import com.bytedance.sdk.dp.host.core.view.loading.DPDmtLoadingLayout;
import com.bytedance.sdk.dp.host.core.view.swipe.DPSwipeBackLayout;
import com.bytedance.sdk.dp.host.core.web.DPWebSettings;
import com.bytedance.sdk.dp.host.core.web.DPWebView;
import com.bytedance.sdk.dp.host.core.web.DPWebViewUtils;
import com.bytedance.sdk.dp.host.core.web.WebStatsReporter;
import com.bytedance.sdk.dp.proguard.bo.CommentCountEvent;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.NumberFormatter;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiHosts;
import unnamed.CommentApi;
import unnamed.CommentResult;
import unnamed.DeleteDialog;
import unnamed.DeleteListener;
import unnamed.DpWebCallback;
import unnamed.DpWebViewClient;
import unnamed.EventBus;
import unnamed.EventBuilder;
import unnamed.FeedItem;
import unnamed.FeedSettings;
import unnamed.ForwardingWebChromeClient;
import unnamed.InputDialog;
import unnamed.JsBridge;
import unnamed.JsCallbackResult;
import unnamed.JsMessage;
import unnamed.JsMessageListener;
import unnamed.KeyboardHelper;
import unnamed.ResponseCallback2;
import unnamed.TextItem;
import unnamed.ToastUtils;
import unnamed.UrlParams;
import unnamed.WebViewHelper;

/**
 * The fields below are shared between view callbacks, web page callbacks and JS message handlers,
 * all of which run after onViewCreated has bound the views.
 */
public class DrawCommentWebFragment extends BaseDpFragment {

    /**
     * Final page address, used by loadData and the retry button; onReceivedError compares a
     * failing URL against it to decide whether the error view is shown.
     */
    private String url;
    private String channel;
    private String scene;
    private DPWebView webView;
    private DPSwipeBackLayout swipeBackLayout;
    private DPDmtLoadingLayout loadingView;
    private DPErrorView errorView;

    private DPDrawDragView dragView;
    private ImageView closeButton;
    private TextView titleView;

    private FeedItem item;
    private int position;
    private int pageIndex;

    /**
     * Set in onLoadBundle; dismissComment subtracts it from the current elapsedRealtime to get the
     * stay duration.
     */
    private long startTime;
    private JsBridge jsBridge;
    /**
     * Read from the arguments; postComment refuses to publish while it is 0.
     */
    private long groupId;
    /**
     * Shown in the title and changed by exactly one on each successful publish or delete.
     */
    private int commentCount;
    private DetailEventReporter commentController;
    /**
     * Makes sure the roll-down event is reported only on the first scroll of this instance.
     */
    private boolean hasScrolled = false;
    /**
     * Starts false and is handed to the swipe layout in onViewCreated.
     */
    private boolean gestureEnabled = false;
    /**
     * Only closeClickListener reads this flag, so swipe and drag closes bypass it and skip the out
     * animation.
     */
    private AtomicBoolean dismissing = new AtomicBoolean(false);
    /**
     * Passed by reference to the reporter, the stats builder and each tracked event.
     */
    private Map<String, Object> extras;
    private FrameLayout commentLayout;
    private CommentVisibilityListener listener;
    private CommentCountListener commentCountListener;
    /**
     * Non-null while a reply detail page is showing, so handleBackPressed closes that page first.
     */
    private DrawCommentFragment replyFragment;
    /**
     * Created lazily on the first tap of the comment bar and reused afterwards.
     */
    private InputDialog inputDialog;

    /**
     * The reporter is built here so it exists before onLoadBundle hands it the base info.
     */
    public DrawCommentWebFragment(Map<String, Object> extras) {
        this.commentController = new DetailEventReporter();
        this.extras = extras;
    }

    /**
     * If url is empty, the address is built from category and groupId; common parameters are
     * appended in both cases. isSupport chooses between getFragment and getFragment2, and the
     * arguments bundle carries count, URL and group id.
     */
    public static DrawCommentWebFragment newInstance(boolean isSupport, int commentCount, String url, long groupId,
                                                   String category, Map<String, Object> extras) {
        // 未传入 url 时按 groupId 拼接评论页地址
        String finalUrl = UrlParams.appendCommonParams(
                TextUtils.isEmpty(url) ? ApiHosts.getCommentUrl(category, groupId) : url);
        DrawCommentWebFragment fragment = new DrawCommentWebFragment(extras);
        if (isSupport) {
            fragment.getFragment();
        } else {
            fragment.getFragment2();
        }
        // These keys must match the ones read in onLoadBundle.
        Bundle bundle = new Bundle();
        bundle.putInt("key_count", commentCount);
        bundle.putString("key_url", finalUrl);
        bundle.putLong("key_group_id", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Like the other setters here, this only stores a field and returns this so calls can be
     * chained after newInstance; callbacks read the value later.
     */
    public DrawCommentWebFragment setCommentCountListener(CommentCountListener listener) {
        this.commentCountListener = listener;
        return this;
    }

    public DrawCommentWebFragment setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public DrawCommentWebFragment setScene(String scene) {
        this.scene = scene;
        return this;
    }

    public DrawCommentWebFragment setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public DrawCommentWebFragment setPosition(int position) {
        this.position = position;
        return this;
    }

    public DrawCommentWebFragment setItem(FeedItem item) {
        this.item = item;
        return this;
    }

    /**
     * This listener gets onShow from loadData when an online load starts and onDismiss at the end
     * of dismissComment.
     */
    public DrawCommentWebFragment setListener2(CommentVisibilityListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_frag_draw_comment;
    }

    public DrawCommentWebFragment setDrawParams(DPWidgetDrawParams params) {
        return this;
    }


    /**
     * With no arguments, the fields keep their defaults: commentCount 0, url null and groupId 0,
     * which makes postComment a no-op.
     */
    @Override
    protected void onLoadBundle(@Nullable Bundle bundle) {
        startTime = SystemClock.elapsedRealtime();
        if (getArguments() != null) {
            commentCount = getArguments().getInt("key_count");
            url = getArguments().getString("key_url");
            groupId = getArguments().getLong("key_group_id");
        }
        // setBaseInfo gets channel, scene and extras as they stand at this point. Call setChannel
        // and setScene before the fragment reaches onLoadBundle, because later calls change only
        // this fragment's fields.
        commentController.setBaseInfo(channel, scene, extras);
    }

    /**
     * Starts the enter animation, binds the views, sets the title from the loaded count, wires
     * every close path and the error retry, prepares the web view, and shows the comment bar only
     * when isFlagM is on.
     */
    @Override
    protected void onViewCreated(View root) {
        showEnterAnimation();
        dragView = (DPDrawDragView) findViewById(R.id.ttdp_draw_comment_container);
        swipeBackLayout = (DPSwipeBackLayout) findViewById(R.id.ttdp_draw_comment_swipeback);
        webView = (DPWebView) findViewById(R.id.ttdp_draw_comment_web);
        loadingView = (DPDmtLoadingLayout) findViewById(R.id.ttdp_loading_view);
        errorView = (DPErrorView) findViewById(R.id.ttdp_draw_comment_error_view);
        titleView = (TextView) findViewById(R.id.ttdp_draw_comment_title);
        closeButton = (ImageView) findViewById(R.id.ttdp_draw_comment_close);
        commentLayout = (FrameLayout) findViewById(R.id.fl_comment);

        // 标题文案设置
        String titleText = getResources().getString(
                R.string.ttdp_str_comment_count, NumberFormatter.format(commentCount, 2)
        );
        // add and delete rebuild this title with the same string and format, so all three places
        // must stay in step.
        titleView.setText(titleText);
        // 滑动关闭功能
        swipeBackLayout.setEnableGesture(gestureEnabled);
        swipeBackLayout.setContentView(dragView);
        swipeBackLayout.setEnableShadow(false);
        // Of these callbacks only onSwipeClose acts, and it calls dismissComment directly, without
        // the out animation or the dismissing guard.
        swipeBackLayout.setSwipeListener(new DPSwipeBackLayout.SwipeListener() {
            @Override
            public void onSwipeStateChanged(int state) {

            }

            @Override
            public void onSwipeScrolled(int state, float scrollPercent) {

            }

            @Override
            public void onSwipeClose() {
                dismissComment();
            }

            @Override
            public void onSwipeFinished() {

            }
        });
        // A drag past the close point also goes straight to dismissComment.
        dragView.setListener(new DPDrawDragView.DragListener() {
            @Override
            public void onDragClose() {
                dismissComment();
            }
        });
        // The close button and the area outside the panel share one listener, so both go through
        // the dismissing guard and the out animation.
        closeButton.setOnClickListener(closeClickListener);
        findViewById(R.id.ttdp_draw_comment_out).setOnClickListener(closeClickListener);

        errorView.setBackgroundColor(getResources().getColor(R.color.ttdp_white_color));
        errorView.setTipText(getResources().getString(R.string.ttdp_str_draw_comment_error));
        errorView.setTipColor(getResources().getColor(R.color.ttdp_webview_error_text_color));
        errorView.setBtnTvColor(getResources().getColor(R.color.ttdp_draw_comment_error_btn_color));
        errorView.setBtnBackground(R.drawable.ttdp_shape_draw_error_btn_white_bg);
        // Retry checks the network again; when offline it only shows a toast and the error view
        // stays up, otherwise it reloads the same url.
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isActive(getContext())) {
                    webView.loadUrl(url);
                } else {
                    String tip = getResources().getString(R.string.ttdp_report_no_network_tip);
                    ToastUtils.showToast(getContext(), tip);
                }
            }
        });


        // The bridge, scroll listener and page clients are attached here so they are already in
        // place when a URL is loaded.
        initWebView();
        // The loading view stays up until a page starts, a trackEvent message arrives, or an error
        // for the main url is received.
        loadingView.setVisibility(View.VISIBLE);


        if (FeedSettings.getInstance().isFlagM()) {
            commentLayout.setVisibility(View.VISIBLE);
            commentLayout.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("CommitTransaction")
                @Override
                public void onClick(View v) {
                    // One dialog is kept per fragment; its send callback hands the typed text to
                    // postComment.
                    if (inputDialog == null) {
                        inputDialog = InputDialog.create(getHostActivity(), new InputDialog.Callback() {
                            @Override
                            public void onSend(String message) {
                                postComment(message);
                            }
                        }, getResources().getString(R.string.ttdp_comment_base_msg));
                    }
                    inputDialog.show();
                    // Reported on every tap, including taps that reuse an existing dialog.
                    commentController.reportCommentWriteButton(item, pageIndex, position);
                }
            });
        } else {
            commentLayout.setVisibility(View.GONE);
        }

        // When the keyboard hides, the input dialog is dismissed along with it; height changes are
        // ignored.
        KeyboardHelper helper = new KeyboardHelper(commentLayout);
        helper.setListener(new KeyboardHelper.Listener() {
            @Override
            public void onKeyboardHidden() {
                if (inputDialog != null) {
                    inputDialog.dismiss();
                }
            }

            @Override
            public void onKeyboardHeightChanged(int keyboardHeight) {

            }
        });
    }

    /**
     * Called from swipe close, drag close and the end of the out animation. With isEnabledI on it
     * first reports web stats; it then removes the tagged fragment from the host's managers and
     * finally calls onDismiss.
     */
    private void dismissComment() {
        // 上报打点
        if (FeedSettings.getInstance().isEnabledI()) {
            // Stats are reported only when the setting is on. Duration counts from onLoadBundle
            // to this close.
            WebStatsReporter statsReporter = WebStatsReporter.getInstance();
            // The duration is the time from onLoadBundle to this close, for example 12000 ms if
            // the panel was open for twelve seconds.
            WebStatsReporter.Builder builder = WebStatsReporter.createBuilder(channel, extras);
            builder.setRenderInfo(WebViewHelper.getRenderInfo(webView));
            builder.setScene(scene);
            builder.setBackgroundColor(InnerManager.getContext().getResources().getColor(R.color.ttdp_white_color));
            builder.setItem(item);
            builder.setDuration(SystemClock.elapsedRealtime() - startTime);
            statsReporter.report(builder);
        }

        // The support host is checked first and the framework host only when there is no support
        // host. For each host, both its own fragment manager and its child manager are searched
        // for the tag, and every match is removed with commitAllowingStateLoss so removal does not
        // throw after state has been saved.
        if (supportFragment != null) {
            if (supportFragment.getFragmentManager() != null) {
                Fragment oldFragment = supportFragment.getFragmentManager().findFragmentByTag("dp_draw_comment_tag");
                if (oldFragment != null) {
                    supportFragment.getFragmentManager().beginTransaction().remove(oldFragment).commitAllowingStateLoss();
                }
            }

            if (supportFragment.getChildFragmentManager() != null) {
                Fragment oldFragment = supportFragment.getChildFragmentManager().findFragmentByTag("dp_draw_comment_tag");
                if (oldFragment != null) {
                    supportFragment.getChildFragmentManager().beginTransaction().remove(oldFragment).commitAllowingStateLoss();
                }
            }
        } else if (frameworkFragment != null) {
            if (frameworkFragment.getFragmentManager() != null) {
                android.app.Fragment oldFragment = frameworkFragment.getFragmentManager().findFragmentByTag("dp_draw_comment_tag");
                if (oldFragment != null) {
                    frameworkFragment.getFragmentManager().beginTransaction().remove(oldFragment).commitAllowingStateLoss();
                }
            }
            // Framework child fragment managers exist only from API 17, so older devices search
            // the host's own manager alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (frameworkFragment.getChildFragmentManager() != null) {
                    android.app.Fragment oldFragment = frameworkFragment.getChildFragmentManager().findFragmentByTag("dp_draw_comment_tag");
                    if (oldFragment != null) {
                        frameworkFragment.getChildFragmentManager().beginTransaction().remove(oldFragment).commitAllowingStateLoss();
                    }
                }
            }
        }
        // The listener is told after the remove transactions are committed; those commits are
        // queued rather than run at once.
        if (listener != null) {
            listener.onDismiss(this);
        }
    }

    /**
     * Wires the web view: one-time scroll reporting, settings with cache and zoom off, the JS
     * bridge, and one page callback shared by both clients.
     */
    private void initWebView() {
        webView.setOnScrollListener(new DPWebView.OnScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (!hasScrolled) {
                    hasScrolled = true;
                    // 上报打点
                    commentController.reportCommentRollDown(item, pageIndex, position);
                }
            }
        });
        DPWebSettings webSettings = DPWebSettings.with(getHostActivity());
        webSettings.setCacheEnabled(false);
        webSettings.setZoomEnabled(false);
        webSettings.apply(webView);

        // Kept in a field because the JS handlers and postComment send results through it and
        // onDestroyView releases it.
        JsBridge jsBridge = JsBridge.create(webView);
        jsBridge.setMessageListener(jsMessageListener);
        this.jsBridge = jsBridge;

        // Both clients forward to the same pageListener, so start, finish and error handling live
        // in one place.
        webView.setWebViewClient(new DpWebViewClient(pageListener));
        webView.setWebChromeClient(new ForwardingWebChromeClient(pageListener));
    }

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dismissing.get()) {
                return;
            }
            // The flag is set before the animation starts, so taps during the out animation return
            // early.
            dismissing.set(true);
            hideComment();
        }
    };

    private DpWebCallback pageListener = new DpWebCallback() {
        @Override
        protected void onPageStarted(String url) {
            super.onPageStarted(url);
            // The loading view is hidden as soon as loading starts, not when it finishes.
            loadingView.setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onPageFinished(String url) {
            super.onPageFinished(url);
            // 显示 webView
            errorView.setErrorVisible(false);
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onReceivedError(String url, int err, String desc) {
            super.onReceivedError(url, err, desc);
            LG.d("DrawCommentFragment", "comment load error: " + err + ", " + desc);
            // Errors for any other URL are only logged, so a failing sub-resource does not replace
            // the page with the error view.
            if (url != null && url.equals(DrawCommentWebFragment.this.url) && errorView != null) {
                loadingView.setVisibility(View.INVISIBLE);
                errorView.setErrorVisible(true);
            }
        }
    };

    /**
     * Dispatches on the action name; an action that none of the branches match is ignored.
     */
    private JsMessageListener jsMessageListener = new JsMessageListener() {
        @Override
        public void onMessage(String action, JsMessage jsMessage) {
            if ("jumpToPage".equals(action)) { // 跳转查看二级评论
                // Only the "replyDetail" page name opens the reply fragment; other jumpToPage
                // targets do nothing.
                if ("replyDetail".equals(JSON.getString(jsMessage.params, "pageName"))) {
                    String url = JSON.getString(jsMessage.params, "url");
                    // 取出评论数量给二级详情
                    int commentCount = JSON.getInt(JSON.getJsonObject(jsMessage.params, "pageMeta"), "replyCount");
                    DrawCommentFragment f1 = DrawCommentFragment.newInstance(useChildFragment(), item, scene, url, commentCount);
                    f1.setExtraTag(channel);
                    f1.enableFullScreen();
                    // Tracks the open reply fragment so back presses close it first.
                    f1.setCommentListener(new CommentVisibilityListener() {
                        @Override
                        public void onShow(BaseDpFragment fragment) {
                            if (fragment instanceof DrawCommentFragment) {
                                replyFragment = (DrawCommentFragment) fragment;
                            }
                        }

                        @Override
                        public void onDismiss(BaseDpFragment fragment) {
                            if (fragment instanceof DrawCommentFragment) {
                                if (replyFragment != null) {
                                    replyFragment = null;
                                }
                            }
                        }
                    });
                    // The reply page goes into the child manager of whichever host is set; the
                    // other argument is null.
                    f1.showIn(
                            supportFragment != null ? supportFragment.getChildFragmentManager() : null,
                            frameworkFragment != null ? frameworkFragment.getChildFragmentManager() : null,
                            R.id.ttdp_draw_comment_container_layout
                    );
                }
            } else if ("commentUpdateStatus".equals(action)) {
                // Each key of params is a comment id and its value that comment's like state; for
                // example {"123": true} calls updateEntry with the item's group id, "123" and
                // true. Empty keys are skipped, and item must have been set through setItem
                // because its group id is read here.
                if (jsMessage.params != null) {
                    Iterator<String> commentIDs = jsMessage.params.keys();
                    while (commentIDs.hasNext()) {
                        String commentID = commentIDs.next();
                        if (!TextUtils.isEmpty(commentID)) {
                            boolean isDigg = JSON.getBoolean(jsMessage.params, commentID, false);
                            KeyedListRegistry.getInstance().updateEntry(String.valueOf(item.getGroupId()), commentID, isDigg);
                        }
                    }
                }
            } else if ("getDiggedCommentListFor".equals(action)) { // 已经点赞过的评论
                // Looks up the liked ids stored for the page's gid; a missing list yields an empty
                // array. The reply carries the message's callbackId so the page can match it to
                // its request.
                String gid = JSON.getString(jsMessage.params, "gid", null);
                List<String> ids = KeyedListRegistry.getInstance().getList(gid);
                JSONArray diggedCommentList = new JSONArray();
                if (ids != null) {
                    for (String i : ids) {
                        diggedCommentList.put(i);
                    }
                }
                JsCallbackResult result = JsCallbackResult.create();
                result.put("diggedCommentList", diggedCommentList);
                result.setCallbackId(jsMessage.callbackId);
                result.send(jsBridge);
            } else if ("trackEvent".equals(action)) { // 上报事件
                // Any trackEvent message also hides the loading view.
                loadingView.setVisibility(View.INVISIBLE);
                if (jsMessage.params != null) {
                    String event = JSON.getString(jsMessage.params, "event");
                    if (!TextUtils.isEmpty(event)) {
                        JSONObject paramJsonObject = JSON.getJsonObject(jsMessage.params, "params");
                        // The event carries scene, channel and extras, and every key of the nested
                        // params is copied over; with no params the event is reported with only
                        // those base fields.
                        EventBuilder eb = EventBuilder.create(scene, event, channel, extras);
                        if (paramJsonObject != null && paramJsonObject.length() > 0) {
                            Iterator<String> keys = paramJsonObject.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                eb.putObject(key, JSON.getObject(paramJsonObject, key));
                            }
                        }
                        eb.report();
                    }
                }
            } else if ("deleteComment".equals(action)) {
                // An empty or missing commentId shows no dialog; otherwise the dialog opens with
                // that id, and onDelete receives the id to delete.
                String commentId = JSON.getString(jsMessage.params, "commentId");
                String callbackId = jsMessage.callbackId;
                if (commentId != null && !TextUtils.isEmpty(commentId)) {
                    DeleteDialog dialog = DeleteDialog.create(getContext());
                    dialog.setDeleteListener(new DeleteListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onDelete(String cId) {
                            // Failure only shows a toast. On success the page gets the response
                            // text as both id fields under the original callbackId, then the count
                            // drops, the title, listener, report and event bus are updated.
                            CommentApi.deleteComment(cId, new ResponseCallback2<TextItem>() {
                                @Override
                                public void onError(int code, String msg, @Nullable TextItem response) {
                                    String tip = InnerManager.getContext().getString(R.string.ttdp_comment_delete_fail);
                                    ToastUtils.showToast(getContext(), tip);
                                }

                                @Override
                                public void onSuccess(TextItem response) {
                                    JsCallbackResult result = JsCallbackResult.create();
                                    result.put("comment_id", response.getText());
                                    result.put("comment_id_str", response.getText());
                                    result.setCallbackId(callbackId);
                                    result.send(jsBridge);

                                    String tip = InnerManager.getContext().getString(R.string.ttdp_comment_delete_success);
                                    ToastUtils.showToast(getContext(), tip);

                                    // One deleted comment turns 10 into 9.
                                    commentCount = commentCount - 1;
                                    if (commentCountListener != null) {
                                        commentCountListener.onCommentRemoved();
                                    }
                                    // titleView is null after onDestroyView, so a response that
                                    // arrives late skips the title update.
                                    if (titleView != null) {
                                        String title = getResources().getString(R.string.ttdp_str_comment_count, NumberFormatter.format(commentCount, 2));
                                        titleView.setText(title);
                                    }
                                    commentController.reportRtDeleteComment(item, pageIndex, position);

                                    EventBus.getInstance().post(new CommentCountEvent(item.getGroupId(), commentCount));
                                }
                            });
                        }
                    });
                    dialog.show(commentId);
                }
            }
        }

        @Override
        public void onCallback(String callbackId, JsMessage jsMessage) {
        }
    };

    /**
     * The bridge is released before the web view is released and destroyed, and the view fields
     * are cleared afterwards; later callbacks check titleView for null because of this.
     */
    @Override
    public void onDestroyView() {
        if (jsBridge != null) {
            jsBridge.release();
        }
        DPWebViewUtils.releaseWebView(getContext(), webView);
        DPWebViewUtils.destroyWebView(webView);
        webView = null;

        titleView = null;
        closeButton = null;
        contentView = null;
        super.onDestroyView();
    }

    /**
     * While a reply page is open, only that page is closed and false is returned. Otherwise the
     * close button click is replayed, going through the guard and animation, and true is returned.
     */
    public boolean handleBackPressed() {
        // 回复详情打开时先关闭回复详情
        if (replyFragment != null) {
            replyFragment.performClose();
            return false;
        }
        if (closeButton != null) {
            closeButton.performClick();
        }
        return true;
    }

    /**
     * A zero groupId or an empty draft returns silently without a network call.
     */
    private void postComment(String postDraft) {
        if (groupId == 0 || postDraft == null || TextUtils.isEmpty(postDraft)) {
            return;
        }

        CommentApi.publishComment(groupId, postDraft, new ResponseCallback2<CommentResult>() {
            @Override
            public void onError(int code, String msg, @Nullable CommentResult response) {
                ToastUtils.showToast(getContext(), getResources().getString(R.string.ttdp_comment_add_fail));
            }

            @Override
            public void onSuccess(CommentResult response) {
                Long uid = response.getCreateTime();
                // The new comment goes to the page as an "addComment" event rather than a callback
                // reply, because no page request started it.
                JsCallbackResult result = JsCallbackResult.create();
                result.put("comment_id", response.getCommentId());
                result.put("comment_id_str", response.getCommentId());
                result.put("create_time", response.getCreateTime());
                result.put("comment_text", response.getCommentText());
                result.put("user_avatar", UserInfoHelper.getInstance().getAvatarUrl(uid));
                result.put("user_name", UserInfoHelper.getInstance().getNickname(uid));

                result.sendEvent("addComment", jsBridge);
                // The count rises by one per published comment, for example 9 becomes 10, and the
                // title is rebuilt with the same format used in onViewCreated.
                commentCount = commentCount + 1;
                if (commentCountListener != null) {
                    commentCountListener.onCommentAdded();
                }
                if (titleView != null) {
                    String title = getResources().getString(R.string.ttdp_str_comment_count, NumberFormatter.format(commentCount, 2));
                    titleView.setText(title);
                }
                commentController.reportRtPostComment(item, pageIndex, position);
                // 上报评论新增事件个数
                EventBus.getInstance().post(new CommentCountEvent(item.getGroupId(), commentCount));
            }
        });
    }

    /**
     * onShow fires only when an online load is started; offline, the web view is hidden and the
     * error view shown, and the retry button can load it later.
     */
    @Override
    protected void loadData() {
        if (NetworkUtils.isActive(getContext())) {
            webView.loadUrl(url);
            if (listener != null) {
                listener.onShow(this);
            }
        } else {
            webView.setVisibility(View.GONE);
            errorView.setErrorVisible(true);
            loadingView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * fillAfter keeps the panel at its final off-screen frame until dismissComment removes the
     * fragment when the animation ends.
     */
    private void hideComment() {
        contentView.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ttdp_anim_comment_out);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissComment();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentView.startAnimation(animation);
    }

    /**
     * Skipped when contentView is null; otherwise any running animation is cleared before the
     * enter animation starts.
     */
    private void showEnterAnimation() {
        if (contentView != null) {
            contentView.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ttdp_anim_comment_in);
            animation.setFillAfter(true);
            contentView.startAnimation(animation);
        }
    }

    /**
     * Each method is called once per successful delete or publish, after commentCount has already
     * changed.
     */
    public interface CommentCountListener {
        void onCommentRemoved();

        void onCommentAdded();
    }

    /**
     * Used both for this fragment through setListener2 and for the reply detail fragment opened
     * from the page.
     */
    public interface CommentVisibilityListener {
        void onShow(BaseDpFragment fragment);
        void onDismiss(BaseDpFragment fragment);
    }
}
