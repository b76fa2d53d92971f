/*
 * Shows a comment panel that loads a web page into a DPWebView under a header giving the comment
 * count. The setters configure the instance before its view exists, because onViewCreated reads
 * fullScreen and commentCount only once. loadData then loads url, or shows the error view when
 * offline, and webCallback switches between the two as the page finishes or fails. The close
 * button and the outside area run an exit animation first, while a swipe-back or drag closes at
 * once. All of these end in dismissComment, which removes the fragment by its tag and tells
 * commentListener.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.base.BaseDpFragment;
import com.bytedance.sdk.dp.host.core.view.DPDrawDragView;
import com.bytedance.sdk.dp.host.core.view.DPErrorView;
import com.bytedance.sdk.dp.host.core.view.swipe.DPSwipeBackLayout;
import com.bytedance.sdk.dp.host.core.web.DPWebSettings;
import com.bytedance.sdk.dp.host.core.web.DPWebView;
import com.bytedance.sdk.dp.host.core.web.DPWebViewUtils;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.DpWebCallback;
import unnamed.DpWebViewClient;
import unnamed.FeedItem;
import unnamed.ForwardingWebChromeClient;
import unnamed.ToastUtils;

public class DrawCommentFragment extends BaseDpFragment {

    private DPWebView webView;
    private DPErrorView errorView;
    private TextView titleView;
    private ImageView closeView;
    private View lineView;
    private DPSwipeBackLayout swipeBackLayout;
    private DPDrawDragView dragView;

    private String url;
    private int commentCount;
    private boolean fullScreen = false;
    private boolean gestureEnabled = false;

    private DrawCommentWebFragment.CommentVisibilityListener commentListener;
    /**
     * Set by the first close click and not cleared anywhere in this class, so later clicks on the
     * close button or the outside area are ignored.
     */
    private AtomicBoolean closing = new AtomicBoolean(false);

    /**
     * Applies the values through the fluent setters, then calls getFragment or getFragment2
     * depending on isSupport, the same pair showIn uses for the support and framework managers.
     */
    public static DrawCommentFragment newInstance(boolean isSupport, FeedItem data, String title, String url, int commentCount) {
        DrawCommentFragment fragment = new DrawCommentFragment();
        fragment.setCommentData(data);
        fragment.setTitle(title);
        fragment.setUrl(url);
        fragment.setCommentCount(commentCount);
        if (isSupport) {
            fragment.getFragment();
        } else {
            fragment.getFragment2();
        }
        return fragment;
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_frag_draw_comment2;
    }

    @Override
    protected void onViewCreated(View contentView) {
        // Runs before the views are looked up; it animates only when contentView is already set.
        startOpenAnimation();
        dragView = (DPDrawDragView) findViewById(R.id.ttdp_draw_comment_container);
        swipeBackLayout = (DPSwipeBackLayout) findViewById(R.id.ttdp_draw_comment_swipeback);
        webView = (DPWebView) findViewById(R.id.ttdp_draw_comment_web);
        errorView = (DPErrorView) findViewById(R.id.ttdp_draw_comment_error_view);
        titleView = (TextView) findViewById(R.id.ttdp_draw_comment_title);
        closeView = (ImageView) findViewById(R.id.ttdp_draw_comment_close);
        lineView = findViewById(R.id.ttdp_draw_comment_line);
        // The header text is the count string resource formatted with commentCount, so with a
        // count of 12 the placeholder receives "12".
        String countText = getResources().getString(R.string.ttdp_str_comment_count2,
                String.valueOf(commentCount));
        titleView.setText(countText);

        // Uses the value given to setGestureEnabled before the view existed; later calls to that
        // setter update the layout directly.
        swipeBackLayout.setEnableGesture(gestureEnabled);
        swipeBackLayout.setContentView(dragView);
        swipeBackLayout.setEnableShadow(false);
        swipeBackLayout.setSwipeListener(new DPSwipeBackLayout.SwipeListener() {

            @Override
            public void onSwipeScrolled(int direction, float scale) {

            }

            // Closes without the exit animation and without setting closing, unlike the close
            // button.
            @Override
            public void onSwipeClose() {
                dismissComment();
            }

            @Override
            public void onSwipeStart() {

            }

            @Override
            public void onSwipeStateChanged(int state) {

            }
        });
        dragView.setListener(new DPDrawDragView.DragListener() {
            @Override
            public void onDragClose() {
                dismissComment();
            }
        });


        // The close button and the outside area share this listener, so they share the closing
        // guard and the exit animation.
        closeView.setOnClickListener(closeClickListener);

        // Full screen gets a 43 dp header with 13 sp title text and no divider line; otherwise the
        // header is 54 dp with 17 sp text and the line shown. Both branches cast the title's
        // parent to FrameLayout.
        if (fullScreen) {
            lineView.setVisibility(View.GONE);
            titleView.setTextSize(13);
            FrameLayout parent = (FrameLayout) titleView.getParent();
            ViewGroup.LayoutParams lp = parent.getLayoutParams();
            lp.height = DensityUtils.dp2px(43);
            parent.setLayoutParams(lp);
        } else {
            lineView.setVisibility(View.VISIBLE);
            titleView.setTextSize(17);
            FrameLayout parent = (FrameLayout) titleView.getParent();
            ViewGroup.LayoutParams lp = parent.getLayoutParams();
            lp.height = DensityUtils.dp2px(54);
            parent.setLayoutParams(lp);
        }
        View clickView = findViewById(R.id.ttdp_draw_comment_out);
        clickView.setOnClickListener(closeClickListener);
        // The cast fails if the outside area's parent is not a LinearLayout; the exception is
        // swallowed and the weight stays as laid out. In full screen a weight of 230 gives the
        // outside area a share of the layout's spare space, while 0 gives it none.
        try {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) clickView.getLayoutParams();
            if (fullScreen) {
                params.weight = 230;
            } else {
                params.weight = 0;
            }
            clickView.setLayoutParams(params);
        } catch (Throwable ignored) {
            // ignored
        }

        errorView.setBackgroundColor(getResources().getColor(R.color.ttdp_white_color));
        errorView.setTipText(getResources().getString(R.string.ttdp_str_draw_comment_error));
        errorView.setTipColor(getResources().getColor(R.color.ttdp_webview_error_text_color));
        errorView.setBtnTvColor(getResources().getColor(R.color.ttdp_draw_comment_error_btn_color));
        errorView.setBtnBackground(R.drawable.ttdp_shape_draw_error_btn_white_bg);
        // Reloads only when the network is up, otherwise shows a toast; webCallback hides the
        // error view again once the page finishes.
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isActive(getContext())) {
                    webView.loadUrl(url);
                } else {
                    ToastUtils.showToast(getContext(), getResources().getString(R.string.ttdp_report_no_network_tip));
                }
            }
        });

        initWebView();
    }

    @Override
    protected void loadData() {
        // When offline, the web view is hidden, the error view is shown and commentListener.onShow
        // is skipped.
        if (!NetworkUtils.isActive(getContext())) {
            webView.setVisibility(View.GONE);
            errorView.setErrorVisible(true);
            return;
        }
        webView.loadUrl(url);
        if (commentListener != null) {
            commentListener.onShow(this);
        }
    }

    @Override
    protected void onLoadBundle(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Prefers the support manager when both are given and does nothing when both are null. The tag
     * must match the one dismissComment looks up. commitAllowingStateLoss keeps the commit from
     * throwing after the host's state was saved.
     */
    public void showIn(FragmentManager manager, android.app.FragmentManager manager2, @IdRes int resId) {
        if (manager != null) {
            manager.beginTransaction().replace(resId, getFragment(), "dp_draw_comment2_tag").commitAllowingStateLoss();
        } else if (manager2 != null) {
            manager2.beginTransaction().replace(resId, getFragment2(), "dp_draw_comment2_tag").commitAllowingStateLoss();
        }
    }

    public DrawCommentFragment setCommentData(FeedItem data) {
        return this;
    }

    public DrawCommentFragment setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Before the view exists only the field is stored and onViewCreated applies it; afterwards the
     * layout is updated at once.
     */
    public DrawCommentFragment setGestureEnabled(boolean enabled) {
        this.gestureEnabled = enabled;
        if (swipeBackLayout != null) {
            swipeBackLayout.setEnableGesture(enabled);
        }
        return this;
    }

    public DrawCommentFragment setCommentListener(DrawCommentWebFragment.CommentVisibilityListener listener) {
        this.commentListener = listener;
        return this;
    }

    public DrawCommentFragment setCommentCount(int commentCount) {
        this.commentCount = commentCount;
        return this;
    }

    public DrawCommentFragment setTitle(String s) {
        return this;
    }

    public DrawCommentFragment setExtraTag(String extraTag) {
        return this;
    }

    /**
     * Takes effect only if called before the view is created, because onViewCreated reads the flag
     * once.
     */
    public DrawCommentFragment enableFullScreen() {
        this.fullScreen = true;
        return this;
    }

    private void initWebView() {
        DPWebSettings settings = DPWebSettings.with(getContext());
        // Caching and zoom are turned off. The same webCallback receives events from both the page
        // client and the chrome client.
        settings.setCacheEnabled(false);
        settings.setZoomEnabled(false);
        settings.apply(webView);
        webView.setWebViewClient(new DpWebViewClient(webCallback));
        webView.setWebChromeClient(new ForwardingWebChromeClient(webCallback));
    }

    @Override
    public void onDestroyView() {
        // Releases and then destroys the web view before dropping the view references, all ahead
        // of the superclass teardown.
        DPWebViewUtils.releaseWebView(getContext(), webView);
        DPWebViewUtils.destroyWebView(webView);
        webView = null;
        titleView = null;
        closeView = null;

        contentView = null;
        super.onDestroyView();
    }

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks arrive on the UI thread, so this get-then-set pair lets only the first click
            // start the exit animation.
            if (closing.get()) return;
            closing.set(true);
            startCloseAnimation();
        }
    };

    /**
     * Searches both the manager holding the wrapped fragment and its child manager, because showIn
     * may have been given either. Only the first non-null wrapped fragment is tried.
     * commentListener.onDismiss is called even when no tagged fragment was found.
     */
    private void dismissComment() {
        if (supportFragment != null) {
            if (supportFragment.getFragmentManager() != null) {
                Fragment fragment = supportFragment.getFragmentManager().findFragmentByTag("dp_draw_comment2_tag");
                if (fragment != null) {
                    supportFragment.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
            if (supportFragment.getChildFragmentManager() != null) {
                Fragment fragment = supportFragment.getChildFragmentManager().findFragmentByTag("dp_draw_comment2_tag");
                if (fragment != null) {
                    supportFragment.getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
        } else if (frameworkFragment != null) {
            if (frameworkFragment.getFragmentManager() != null) {
                android.app.Fragment fragment = frameworkFragment.getFragmentManager().findFragmentByTag("dp_draw_comment2_tag");
                if (fragment != null) {
                    frameworkFragment.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
            // The framework Fragment gained getChildFragmentManager in API 17, so older devices
            // search only the parent manager.
            if (Build.VERSION.SDK_INT >= 17 && frameworkFragment.getChildFragmentManager() != null) {
                android.app.Fragment fragment = frameworkFragment.getChildFragmentManager().findFragmentByTag("dp_draw_comment2_tag");
                if (fragment != null) {
                    frameworkFragment.getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
        }
        if (commentListener != null) {
            commentListener.onDismiss(this);
        }
    }

    /**
     * Goes through the close listener so the animation and the closing guard apply; does nothing
     * once onDestroyView has cleared closeView.
     */
    public void performClose() {
        if (closeView != null) {
            closeView.performClick();
        }
    }

    private void startCloseAnimation() {
        contentView.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ttdp_anim_comment_out);
        // fillAfter holds the panel at the animation's end state until the removal in
        // dismissComment takes effect, so it does not jump back.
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

    private void startOpenAnimation() {
        if (contentView != null) {
            contentView.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ttdp_anim_comment_in);
            animation.setFillAfter(true);
            contentView.startAnimation(animation);
        }
    }

    private DpWebCallback webCallback = new DpWebCallback() {
        @Override
        protected void onPageFinished(String url) {
            super.onPageFinished(url);
            errorView.setErrorVisible(false);
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onReceivedError(String error, int errorCode, String description) {
            super.onReceivedError(error, errorCode, description);
            LG.d("DrawComment2Fragment", "comment2 load error: " + errorCode + ", " + description);
            // Here url is the fragment's field, so the error view appears only when the failing
            // address is the comment page itself, not when another resource fails.
            if (error != null && error.equals(url) && errorView != null) {
                errorView.setErrorVisible(true);
            }
        }
    };
}
