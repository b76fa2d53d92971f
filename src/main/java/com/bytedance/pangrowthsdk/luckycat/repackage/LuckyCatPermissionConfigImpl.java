/*
 * Passes permission requests to the shared PermissionManager and turns its grant and denial
 * callbacks into calls on the caller's callback.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import android.app.Activity;

import com.bytedance.ug.product.luckycat.impl.config.ILuckyCatToBPermissionConfig;
import com.bytedance.ug.sdk.luckycat.api.callback.IPermissionsResultCallback;

public class LuckyCatPermissionConfigImpl implements ILuckyCatToBPermissionConfig {
    public void requestPermissions(Activity activity, String[] permissions, final IPermissionsResultCallback callback) {
        PermissionManager.getInstance().requestPermissions(activity, permissions, 4097, new PermissionManager.PermissionCallback() {
            @Override
            public void onGranted(int requestCode) {
                // Only a grant carrying the same request code passed above reaches the caller;
                // grants with any other code are ignored.
                if (requestCode == 4097) {
                    callback.onGranted();
                }
            }

            @Override
            public void onDenied(String permission) {
                // Each denied permission is reported by name, with no request-code check.
                callback.onDenied(permission);
            }
        });
    }
}
