/* Stand-in for the LuckyCat SDK (com.bytedance.ug, not served): the web view handle its webview config is built with. */
package com.bytedance.ug.sdk.luckycat.api.depend;

public interface ITTWebview {
}
