/*
 * Holds debug helpers that read flags from a debug tools class through reflection, add an overlay
 * text view to a container, and encrypt a parameter string. The view helpers do nothing unless the
 * draw-debug flag is true.
 */
package unnamed;

import android.graphics.Color;
import android.util.Base64;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.utils.Reflector;

public class DebugViewUtils {

    public static boolean isDebugViewEnabled(ViewGroup container) {
        return container != null && DpDebugFlags.isDrawDebugInfo();
    }

    /**
     * Returns null when the container is null or debug drawing is off, so callers must check
     * before writing text.
     */
    public static TextView addDebugTextView(ViewGroup container) {
        if (container == null) {
            return null;
        }

        if (!DpDebugFlags.isDrawDebugInfo()) {
            return null;
        }

        TextView debugTextView = new TextView(container.getContext());
        debugTextView.setTextSize(20);
        debugTextView.setGravity(Gravity.CENTER);
        debugTextView.setTextColor(Color.YELLOW);

        // The view is centred horizontally 50dp below the top. The layout params are FrameLayout
        // ones, so the placement assumes a FrameLayout-style container.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = com.bytedance.sdk.dp.utils.DensityUtils.dp2px(50.0F);
        container.addView(debugTextView, layoutParams);
        return debugTextView;
    }

    public static String encryptParams(String data) {
        // The key text comes from the salt and is put in front of the output, so the receiver can
        // read the key from the start of the string.
        String encryptKeyStr = com.bytedance.sdk.dp.utils.SignUtils.keyText(com.bytedance.sdk.dp.utils.SignUtils.getSalt());
        // The encrypted bytes are Base64 encoded with DEFAULT flags, which can add line breaks to
        // longer output.
        data = Base64.encodeToString(com.bytedance.sdk.dp.utils.EncryptUtils.encrypt(data, com.bytedance.sdk.dp.utils.SignUtils.keyBytes(encryptKeyStr)), Base64.DEFAULT);
        return encryptKeyStr + data;
    }

    public static class DpDebugFlags {

        public static boolean isApplogPrint() {
            try {
                return (Boolean) Reflector.on("com.bytedance.sdk.dp.DPDebugTools").field("sApplogPrint").get();
            } catch (Throwable ignore) {
            }
            return false;
        }

        public static String getHost() {
            try {
                return (String) Reflector.on("com.bytedance.sdk.dp.DPDebugTools").field("sHost").get();
            } catch (Throwable ignore) {
            }
            return null;
        }

        public static boolean isApiEncrypt() {
            try {
                return (Boolean) Reflector.on("com.bytedance.sdk.dp.DPDebugTools").field("sApiEncrypt").get();
            } catch (Throwable ignore) {
            }
            // Unlike the other flags, encryption defaults to on when the field can't be read.
            return true;
        }

        public static boolean isDrawDebugInfo() {
            try {
                return (Boolean) Reflector.on("com.bytedance.sdk.dp.DPDebugTools").field("sDrawDebugInfo").get();
            } catch (Throwable ignore) {
            }
            return false;
        }
    }
}
