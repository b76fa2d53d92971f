/* Stand-in for the content SDK's request-signing helper (not served): nonce, salt, signature and
   key derivation used by the DP API parameters. */
package com.bytedance.sdk.dp.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

public final class SignUtils {
    private SignUtils() {
    }

    /** A fresh random text of 32 characters. */
    public static String nonce() {
        return CryptoUtils.randomString(32);
    }

    /** The per-request salt header value. */
    public static String getSalt() {
        return CryptoUtils.randomString(16);
    }

    /** SHA-1 hex of the sorted nonce, secure key and timestamp. */
    public static String sign(String nonce, String secureKey, String timestamp) {
        String[] parts = {String.valueOf(nonce), String.valueOf(secureKey), String.valueOf(timestamp)};
        Arrays.sort(parts);
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            sb.append(p);
        }
        try {
            return HashUtil.toHex(MessageDigest.getInstance("SHA-1").digest(sb.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    /** 16 key bytes derived from a seed text. */
    public static byte[] keyBytes(String seed) {
        return HashUtil.md5(String.valueOf(seed).getBytes(StandardCharsets.UTF_8));
    }

    /** A 16-character key text derived from a seed text. */
    public static String keyText(String seed) {
        return HashUtil.toHex(keyBytes(seed)).substring(0, 16);
    }
}
