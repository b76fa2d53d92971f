/* Stand-in for the content SDK's InnerManager (not served): holds the application context the
   SDK code reads. */
package com.bytedance.sdk.dp.utils;

import android.annotation.SuppressLint;
import android.content.Context;

public final class InnerManager {
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private InnerManager() {
    }

    public static void setContext(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    /** The application context: the one set at start, else the running application's. */
    public static Context getContext() {
        if (context != null) {
            return context;
        }
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Context) {
                return (Context) app;
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
