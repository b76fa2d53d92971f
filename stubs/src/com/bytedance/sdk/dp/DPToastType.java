/* Stand-in for the content SDK's public DPToastType (not served): kinds of toast the SDK shows. */
package com.bytedance.sdk.dp;

public enum DPToastType {
    NONE, NETWORK_ERROR
}
