/*
 * Switches an activity into and out of landscape full screen for a given view. enterFullScreen
 * saves the window's cutout mode and system UI visibility, adds full-screen flags and queues a
 * message; DELAY ms later handleMessage applies immersive mode on the main thread. exitFullScreen
 * restores the saved values and returns to portrait, so it restores what the most recent enter
 * saw.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.sdk.dp.utils.WeakHandler;

/**
 * 全屏的辅助类
 */
public class FullScreenHelper implements WeakHandler.Callback {
    /**
     * Milliseconds between entering full screen and the delayed immersive pass in handleMessage.
     */
    private final static int DELAY = 100;
    /**
     * Set at the start of both enter and exit, even when no activity is found, so toggle
     * alternates by call count alone.
     */
    private boolean fullScreen;
    private Context context;
    /**
     * True only when FLAG_FULLSCREEN is read back from the window after enter adds it; exit clears
     * the two flags only then.
     */
    private boolean flagsAdded = false;
    private int savedCutoutMode = 0;
    /**
     * Stays -1 until an enter reads the decor view's real visibility.
     */
    private int savedUiVisibility = -1;
    private WeakHandler handler;

    private FullScreenHelper(Context context) {
        // Bound to the main looper so the delayed immersive pass runs on the UI thread.
        this.handler = new WeakHandler(Looper.getMainLooper(), this);
        this.context = context;
    }

    /**
     * Tries, in order, the view's context, the helper's context, then the base context of each
     * when it is a ContextWrapper; only one level of wrapping is undone, and null means no
     * activity was found.
     */
    private Activity getActivity(View root) {
        Activity act = null;
        if (root != null && root.getContext() instanceof Activity) {
            act = (Activity) root.getContext();
        }

        if (act == null && context instanceof Activity) {
            act = (Activity) context;
        }

        if (act == null && root != null && root.getContext() instanceof ContextWrapper) {
            ContextWrapper context = (ContextWrapper) root.getContext();
            if (context.getBaseContext() != null && context.getBaseContext() instanceof Activity) {
                act = (Activity) context.getBaseContext();
            }
        }

        if (act == null && this.context instanceof ContextWrapper) {
            ContextWrapper context = (ContextWrapper) this.context;
            if (context.getBaseContext() != null && context.getBaseContext() instanceof Activity) {
                act = (Activity) context.getBaseContext();
            }
        }

        return act;
    }

    public static FullScreenHelper newInstance(Context context) {
        return new FullScreenHelper(context);
    }

    @Override
    public void handleMessage(Message msg) {
        // 100 is the code enterFullScreen posts with; other codes are ignored.
        if (msg.what == 100) {
            try {
                View view = null;
                if (msg.obj instanceof View) {
                    view = (View) msg.obj;
                }
                // The activity is resolved again from the posted view, which may be null; any
                // failure here is swallowed.
                StatusBarUtil.setActivityImmersive(getActivity(view));
            } catch (Throwable throwable) {
                // nothing
            }
        }
    }

    public void exitFullScreen(View root) {
        fullScreen = false;
        Activity act = getActivity(root);
        if (act != null) {
            if (act.getWindow() != null) {
                Window window = act.getWindow();
                // layoutInDisplayCutoutMode exists from API 28 on, matching the check in
                // enterFullScreen.
                if (Build.VERSION.SDK_INT >= 28) {
                    // 恢复原来的刘海屏状态
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.layoutInDisplayCutoutMode = savedCutoutMode;
                    window.setAttributes(attributes);
                }

                window.getDecorView().setSystemUiVisibility(savedUiVisibility);
            }

            if (flagsAdded && act.getWindow() != null) {
                act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }

            // Always portrait, not whatever orientation was held before enter.
            act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Drops an immersive pass still queued, for example when exit follows enter within DELAY ms.
     */
    public void cancelPending() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void enterFullScreen(View root) {
        fullScreen = true;
        // Reset first so that, without a window, a later exit clears no flags.
        flagsAdded = false;
        Activity act = getActivity(root);
        if (act != null) {
            Window window = act.getWindow();
            // 对 28 刘海屏的支持
            if (window != null) {
                if (Build.VERSION.SDK_INT >= 28) {
                    // 保存当前的状态，并设置刘海屏支持
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    savedCutoutMode = attributes.layoutInDisplayCutoutMode;
                    attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    window.setAttributes(attributes);
                }

                // 保存沉浸式的状态
                if (window.getDecorView() != null) {
                    savedUiVisibility = window.getDecorView().getSystemUiVisibility();
                }

                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                // Reads the flags back instead of assuming the add took effect.
                flagsAdded = (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
            }
            // After this, a delayed message carrying the view is posted even when no activity was
            // found, so handleMessage can resolve one later.
            act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // 全屏后延迟执行沉浸式
        handler.sendMessageDelayed(handler.obtainMessage(100, root), DELAY);
    }

    public void toggle(View root) {
        if (isFullScreen()) {
            exitFullScreen(root);
        } else {
            enterFullScreen(root);
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }
}
