/* Stand-in for the content SDK's public DPRole (not served): the draw feed's watch-together role. */
package com.bytedance.sdk.dp;

public enum DPRole {
    NONE, HOST, USER
}
