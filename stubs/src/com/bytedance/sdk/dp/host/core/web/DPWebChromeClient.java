/* Stand-in for the content SDK's base WebChromeClient (not served): the platform client as is. */
package com.bytedance.sdk.dp.host.core.web;

import android.webkit.WebChromeClient;

public class DPWebChromeClient extends WebChromeClient {
}
