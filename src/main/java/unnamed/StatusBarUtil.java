/*
 * Static helpers that change how the status and navigation bars appear. setImmersive chooses by
 * API level: below 16 it only adds the window fullscreen flag, otherwise it calls applyImmersive,
 * which swaps that window flag for decor view visibility flags. The other helpers toggle one
 * window flag or visibility bit, read the status bar height, or make the bar transparent; those
 * taking an activity do nothing when it is null.
 */
package unnamed;

import static android.os.Build.VERSION_CODES.JELLY_BEAN;
import static android.os.Build.VERSION_CODES.KITKAT;
import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 全面屏相关适配工具类
 *
 */
public class StatusBarUtil {

    /**
     * 判断 {@code window} 是否已设置全屏属性
     */
    private static boolean hasFullscreenFlag(Window window) {
        // Masks the bit so other window flags do not affect the answer; a null window or null
        // attributes count as not fullscreen.
        return window != null && window.getAttributes() != null
                && (window.getAttributes().flags & FLAG_FULLSCREEN) == FLAG_FULLSCREEN;
    }

    /**
     * 使 {@code window} 进入沉浸式模式
     */
    public static void setImmersive(Window window) {
        if (window == null) {
            return;
        }
        int version = Build.VERSION.SDK_INT;
        if (version < Build.VERSION_CODES.JELLY_BEAN) {
            // 4.1 以下，添加全屏标识
            if (!hasFullscreenFlag(window)) {
                window.addFlags(FLAG_FULLSCREEN);
            }
        } else if (version < Build.VERSION_CODES.KITKAT) {
            // 4.1 ~ 4.3，仅使用全屏常量
            applyImmersive(window, window.getDecorView(), 0);
        } else {
            // 4.4 及以上，额外隐藏导航栏
            applyImmersive(window, window.getDecorView(), View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * 使传入的 activity 进入沉浸式模式
     */
    public static void setActivityImmersive(Activity activity) {
        if (activity == null) {
            return;
        }
        setImmersive(activity.getWindow());
    }

    /**
     * 根据指定标识应用到 {@code decorView} 中沉浸
     */
    @TargetApi(JELLY_BEAN)
    private static void applyImmersive(Window window, View decorView, int systemUiVisibilityFlags) {
        // Repeats the level check so a call below 16 does nothing even when it does not come
        // through setImmersive.
        if (window == null || decorView == null || Build.VERSION.SDK_INT < JELLY_BEAN) {
            return;
        }
        if (hasFullscreenFlag(window)) {
            // Clears the window-level fullscreen flag so hiding is driven only by the decor view
            // flags set below.
            window.clearFlags(FLAG_FULLSCREEN);
        }
        // 全屏；4.4 及以上附加粘性沉浸
        int flags = Build.VERSION.SDK_INT >= KITKAT ? 0X1004 : 0X0004;
        // The caller's flags are ORed onto the level-dependent base; passing 0 keeps the base
        // alone, which is what the 16 to 18 path does.
        flags = systemUiVisibilityFlags != 0 ? flags | systemUiVisibilityFlags : flags;
        // Writes only when the value differs, so repeated calls leave an already matching view
        // alone.
        if (decorView.getSystemUiVisibility() != flags) {
            decorView.setSystemUiVisibility(flags);
        }
    }

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own dimension resource by name; when the lookup returns 0 the
        // result is 0 instead of an exception.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 透明状态栏：内容延伸到状态栏下方
     */
    public static void setStatusBarTransparent(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // Leaves translucent status mode and lets the window draw the bar background itself, so
        // the transparent color set below is what shows.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // ORs the layout bits into the current value so content can lay out under the status bar
        // without losing bits set earlier.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 浅色状态栏：深色图标文字
     */
    public static void setLightStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // Keeps every other visibility bit; resetStatusBar below clears only this same bit.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 恢复浅色图标文字
     */
    public static void resetStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void hideStatusBar(Activity activity) {
        if (activity != null) {
            // Works on the window flag alone and leaves decor visibility bits as they are;
            // showStatusBar clears the same flag.
            activity.getWindow().addFlags(FLAG_FULLSCREEN);
        }
    }

    public static void showStatusBar(Activity activity) {
        if (activity != null) {
            activity.getWindow().clearFlags(FLAG_FULLSCREEN);
        }
    }
}
