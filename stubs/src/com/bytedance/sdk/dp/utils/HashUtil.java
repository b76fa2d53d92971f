/* Stand-in for the content SDK's HashUtil (not served): MD5 and hex text. */
package com.bytedance.sdk.dp.utils;

import java.security.MessageDigest;

public final class HashUtil {
    private HashUtil() {
    }

    public static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    public static String toHex(byte[] data) {
        if (data == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
