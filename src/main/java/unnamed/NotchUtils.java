/*
 * Estimates the notch height in pixels for the current device. A ROM check picks one of three
 * notch sources, each returning a {width, height} array, and only the height is kept; any other
 * device falls back to the status bar height. A null context yields 0.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.ScreenUtils;

public class NotchUtils {
    public static int getNotchHeight(Context context) {
        if (context == null) {
            return 0;
        }

        int notchHeight = 0;
        // The checks run in this order, so a device that matches more than one takes the first
        // branch that matches.
        if (RomUtils.isHuawei()) {
            notchHeight = getHuaweiNotchSize(context)[1];
        } else if (RomUtils.isFixedNotchRom()) {
            notchHeight = getFixedNotchSize(context)[1];
        } else if (RomUtils.isScaledNotchRom()) {
            notchHeight = getDefaultNotchSize(context)[1];
        } else {
            notchHeight = ScreenUtils.getStatusBarHeight(context);
        }

        return notchHeight;
    }

    /**
     * 固定像素尺寸的刘海屏（324 x 80）
     */
    public static int[] getFixedNotchSize(Context context) {
        int[] ret = new int[]{0, 0};
        ret[0] = 324;
        ret[1] = 80;

        return ret;
    }

    /**
     * 华为刘海屏尺寸，反射 HwNotchSizeUtil 获取，失败时返回 {0, 0}
     */
    public static int[] getHuaweiNotchSize(Context context) {
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            // Any reflection failure is swallowed and leaves the {0, 0} default, so getNotchHeight
            // returns 0 on such a device.
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {
        }
        return ret;
    }

    /**
     * 按 dp 换算的刘海屏尺寸（100 x 27）
     */
    public static int[] getDefaultNotchSize(Context context) {
        int[] ret = new int[]{0, 0};
        // Both sizes are given in dp and converted to pixels, so the returned height depends on
        // screen density.
        ret[0] = DensityUtils.dp2px(100.0F);
        ret[1] = DensityUtils.dp2px(27.0F);
        return ret;
    }
}
