package unnamed;

import static android.os.Build.VERSION_CODES.JELLY_BEAN;
import static android.os.Build.VERSION_CODES.KITKAT;
import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * 全面屏相关适配工具类
 *
 */
public class StatusBarUtil {

    /**
     * 判断 {@code window} 是否已设置全屏属性
     */
    private static boolean hasFullscreenFlag(Window window) {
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
        // Below JELLY_BEAN only the window flag is used. From JELLY_BEAN on, fullscreen comes from
        // decor view visibility flags instead.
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
        if (window == null || decorView == null || Build.VERSION.SDK_INT < JELLY_BEAN) {
            return;
        }
        // The window flag is dropped so that fullscreen rests only on the decor view flags set
        // below.
        if (hasFullscreenFlag(window)) {
            window.clearFlags(FLAG_FULLSCREEN);
        }
        // 全屏；4.4 及以上附加粘性沉浸
        int flags = Build.VERSION.SDK_INT >= KITKAT ? 0X1004 : 0X0004;
        // Example: on KITKAT with SYSTEM_UI_FLAG_HIDE_NAVIGATION (0x0002), flags = 0x1004 | 0x0002
        // = 0x1006. On JELLY_BEAN with 0, flags stays 0x0004.
        flags = systemUiVisibilityFlags != 0 ? flags | systemUiVisibilityFlags : flags;
        // Writing only on change avoids a redundant visibility update when this is called
        // repeatedly.
        if (decorView.getSystemUiVisibility() != flags) {
            decorView.setSystemUiVisibility(flags);
        }
    }
}
