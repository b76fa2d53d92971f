/* Stand-in for the content SDK's DevInfo (not served): build, partner and host settings the SDK
   reads. */
package com.bytedance.sdk.dp.core;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.IDPToastController;

public final class DevInfo {
    public static boolean sIsDebug = false;
    public static String sPartner = "";
    public static String sSecureKey = "";
    public static boolean sDisableABTest = false;
    public static IDPToastController sToastController = null;
    public static DPSdkConfig.ArticleDetailListTextStyle sArticleDetailListFontStyle = DPSdkConfig.ArticleDetailListTextStyle.FONT_NORMAL;

    private DevInfo() {
    }
}
