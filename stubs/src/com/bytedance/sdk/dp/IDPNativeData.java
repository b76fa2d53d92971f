/* Stand-in for the content SDK's public IDPNativeData (not served): one piece of content a host
   shows in its own layout (banners of the news feed). */
package com.bytedance.sdk.dp;

public interface IDPNativeData {
    String getTitle();

    String getCoverImageUrl();

    long getGroupId();
}
