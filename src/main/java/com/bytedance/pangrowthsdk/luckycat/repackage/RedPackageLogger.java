/*
 * Singleton event logger that adds common fields from an optional log service to each event's
 * parameters, prints the event to logcat and reports it through AppLog. The log service can be set
 * at any time and may be absent; low-level log events are forwarded only while it is present.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthLog;
import com.bytedance.pangrowthsdk.luckycat.api.basic.log.ILogService;
import com.bytedance.ug.product.luckycat.impl.config.ILuckyCatToBAppLogConfig;

import org.json.JSONObject;

public class RedPackageLogger implements IPangrowthLog, ILuckyCatToBAppLogConfig {
    public static RedPackageLogger INSTANCE = new RedPackageLogger();
    private ILogService logService;

    private RedPackageLogger() {
    }

    private void logEvent(String str, JSONObject params) {
        // A null params becomes an empty object, so common fields can still be added and logged.
        if (params == null) {
            params = new JSONObject();
        }
        ILogService service = this.logService;
        if (service != null) {
            service.addApplogCommonParams(params);
        }
        Log.d("RedPackageLog", "event name = " + str + "  params = " + params.toString());
        AppLog.onEventV3(str, params);
    }

    @Override
    public void onEventV3(String str, JSONObject params) {
        logEvent(str, params);
    }

    public void setLogService(ILogService logService) {
        this.logService = logService;
    }

    public void onALogEvent(int i, String str, String message, Throwable throwable) {
        ILogService service = this.logService;
        // Without a log service the low-level event is dropped.
        if (service != null) {
            service.onALogEvent(i, str, message, throwable);
        }
    }
}
