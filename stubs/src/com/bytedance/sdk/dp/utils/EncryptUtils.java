/* Stand-in for the content SDK's EncryptUtils (not served): AES with a 16-byte key, the envelope
   of the DP API parameters and awake data. */
package com.bytedance.sdk.dp.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptUtils {
    private EncryptUtils() {
    }

    private static byte[] run(int mode, byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, 0, 16, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    /** A fresh random salt text. */
    public static String generateSalt() {
        return CryptoUtils.randomString(16);
    }

    /** Base64 of the text encrypted with a key made from the salt. */
    public static String encrypt(String text, String salt) {
        return android.util.Base64.encodeToString(encrypt(text, SignUtils.keyBytes(salt)), android.util.Base64.NO_WRAP);
    }

    /** The text of encrypt(text, salt); null when it cannot be read. */
    public static String decrypt(String data, String salt) {
        try {
            if (data == null || data.isEmpty()) {
                return null;
            }
            byte[] out = decrypt(android.util.Base64.decode(data, android.util.Base64.NO_WRAP), SignUtils.keyBytes(salt));
            return out.length == 0 ? null : new String(out, StandardCharsets.UTF_8);
        } catch (Throwable e) {
            return null;
        }
    }

    public static byte[] encrypt(String text, byte[] key) {
        return run(Cipher.ENCRYPT_MODE, String.valueOf(text).getBytes(StandardCharsets.UTF_8), key);
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        return run(Cipher.DECRYPT_MODE, data, key);
    }
}
