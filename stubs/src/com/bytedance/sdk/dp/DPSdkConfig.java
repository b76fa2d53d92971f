/* Stand-in for the content SDK's public DPSdkConfig (not served): only the text-style choice read
   by the SDK's toast. */
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    public enum ArticleDetailListTextStyle {
        FONT_NORMAL, FONT_XL
    }
}
