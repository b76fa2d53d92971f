/*
 * Forwards the "data" string extra of each received broadcast to TTWebSdk.onCallMS when the
 * TTWebView is in use, and otherwise only logs it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bytedance.lynx.webview.TTWebSdk;

public class WebSdkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields null, which is logged and passed on as is.
        String val = intent.getStringExtra("data");
        Logger2.logDebug("WebSdkReceiver", "Receiver data is " + val);
        if (TTWebSdk.isTTWebView()) {
            TTWebSdk.onCallMS(val);
            Logger2.logDebug("WebSdkReceiver", "on call MS " + val);
        }else{
            Logger2.logDebug("WebSdkReceiver", "Not load TTWebview");
        }
    }
}
