/*
 * Turns Base64-encoded image data into a Drawable scaled for the current screen, closing the input
 * stream afterwards.
 */
package com.alipay.sdk.m.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.Closeable;

public class ImageUtils {

    /**
     * 将Base64字符串解码为可视对象。
     * @param str 一个已经经过Base64编码的字符串
     * @return 可视对象
     */
    public static Drawable decodeBase64Drawable(String str, Context context, int density) {
        BitmapDrawable ret = null;
        ByteArrayInputStream is = null;
        try {
            // Bad Base64, a null context, or any other thrown failure is caught below, and the
            // method then returns null.
            byte[] decode = Base64.decode(str, Base64.DEFAULT);
            is = new ByteArrayInputStream(decode);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // inDensity is the density the data is taken to be made for (240 when not positive)
            // and inTargetDensity is the screen's, so BitmapFactory scales by their ratio: data
            // marked 480 on a 240 dpi screen decodes at half its pixel width and height.
            opts.inDensity = density <= 0 ? 240 : density;
            opts.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
            Bitmap decodeStream = BitmapFactory.decodeStream(is, null, opts);
            ret = new BitmapDrawable(context.getResources(), decodeStream);
        } catch (Throwable e) {
        } finally {
            closeQuietly(is);
        }
        return ret;
    }

    public static Drawable decodeBase64Drawable(String str, Context context) {
        // Without an explicit density, the data is treated as 480 dpi.
        return decodeBase64Drawable(str, context, 480);
    }

    public static void closeQuietly(Closeable f) {
        // Null is ignored and close errors are swallowed, so the call can sit in a finally block
        // without masking the result.
        try {
            if (f != null)
                f.close();
        } catch (Throwable e) {
        }
    }

}
