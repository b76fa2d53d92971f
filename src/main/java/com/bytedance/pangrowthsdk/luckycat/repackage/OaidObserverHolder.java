/*
 * Registers itself as AppLog's OAID observer at construction unless a supplied privacy config
 * forbids OAID use; when AppLog reports a loaded OAID, its id is read.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IOaidObserver;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsRedPackageCustomFunc;
import com.bytedance.pangrowthsdk.luckycat.api.basic.IPrivacyConfig;
import com.bytedance.ug.product.luckycat.impl.config.ILuckyCatToBAppConfig;

public class OaidObserverHolder implements IOaidObserver, ILuckyCatToBAppConfig {

    private final IPrivacyConfig privacyConfig;

    public OaidObserverHolder(AbsRedPackageCustomFunc customFunc, IPrivacyConfig aPrivacyConfig) {
        this.privacyConfig = aPrivacyConfig;
        // A null config counts as permission, so the observer is registered whenever no config is
        // given.
        if (privacyConfig == null || privacyConfig.isCanUseOaid()) {
            AppLog.setOaidObserver(this);
        }
    }


    @Override
    public void onOaidLoaded(Oaid oaid) {
        String id = oaid.id;
    }
}
