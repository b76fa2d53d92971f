/* Stand-in for the content SDK's DPCave (not served): the extra headers sent with every SDK request. */
package com.bytedance.sdk.dp;

import java.util.HashMap;
import java.util.Map;

public final class DPCave {
    public static Map<String, String> b = new HashMap<>();

    private DPCave() {
    }
}
