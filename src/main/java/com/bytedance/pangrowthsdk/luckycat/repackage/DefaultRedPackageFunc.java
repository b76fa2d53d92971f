/*
 * Fallback red-package hooks in which each method logs an error under the RedPackageFun tag and
 * otherwise only returns a default. That default is false for opening a schema, the superclass
 * value for the ad event callback, and null for both pendant click listener providers.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import android.content.Context;

import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthDefaultPendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsRedPackageCustomFunc;
import com.bytedance.pangrowthsdk.luckycat.api.basic.IPangrowthPendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.mode.DpSDKClickType;

import java.util.Map;

public class DefaultRedPackageFunc extends AbsRedPackageCustomFunc {
    /**
     * Always returns false after logging.
     */
    public boolean openSchema(Context context, String str) {
        PangrowthLog.errorWithTag("RedPackageFun", "openSchema() 默认空实现");
        return false;
    }

    @Override
    public void clickMicroAppButton(Context context, String str) {
        PangrowthLog.errorWithTag("RedPackageFun", "clickMicroAppButton() 默认空实现");
    }

    @Override
    public void clickDPButton(Context context, DpSDKClickType dpSDKClickType, Map<String, String> map) {
        PangrowthLog.errorWithTag("RedPackageFun", "clickDPButton() 默认空实现");
    }

    @Override
    public AbsExcitingAdEventCallback excitingAdEventCallbackProvider() {
        PangrowthLog.errorWithTag("RedPackageFun", "excitingAdEventCallbackProvider() 默认空实现 ");
        // Defers to the base class, so the result is whatever it provides.
        return super.excitingAdEventCallbackProvider();
    }

    @Override
    public IPangrowthPendantClickListener pendantClickListenerProvider() {
        PangrowthLog.errorWithTag("RedPackageFun", "pendantClickListenerProvider() 默认空实现 ");
        // Callers must cope with a null listener here and in the default-listener provider below.
        return null;
    }

    @Override
    public IPangrowthDefaultPendantClickListener pendantDefaultClickListenerProvider() {
        PangrowthLog.errorWithTag("RedPackageFun", "pendantDefaultClickListenerProvider() 默认空实现 ");
        return null;
    }
}
