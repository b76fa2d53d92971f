/*
 * Stores and reads single string values in encrypted form in a named preferences file.
 * saveEncrypted encrypts with the key from CryptoUtils.getKey and writes through SpUtils, and
 * readDecrypted reads the stored string back and decrypts it with that key. Both lock on the
 * class, so a save and a read never interleave.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class EncryptedPrefs {

    public static void saveEncrypted(Context ctx, String prefName, String key, String value) {
        synchronized (EncryptedPrefs.class) {
            try {
                // An empty name or key, or a null context, makes the save a no-op; any exception
                // is swallowed, so callers never see a failure.
                if (StringUtils2.isEmpty(prefName) || StringUtils2.isEmpty(key) || ctx == null) {
                    return;
                }
                String byteKey = CryptoUtils.getKey();
                String encryptBase64 = CryptoUtils.encrypt(byteKey, value);
                Map<String, String> map = new HashMap<>();
                map.put(key, encryptBase64);
                SpUtils.saveStringMap(ctx, prefName, map);
            } catch (Throwable ignored) {
                // silent
            }
        }
    }

    public static String readDecrypted(Context ctx, String prefName, String key) {
        synchronized (EncryptedPrefs.class) {
            String decryptKey;
            try {
                if (ctx == null || StringUtils2.isEmpty(prefName) || StringUtils2.isEmpty(key)) {
                    return null;
                }
                String encryptBase64 = SpUtils.getString2(ctx, prefName, key, "");
                if (StringUtils2.isEmpty(encryptBase64)) {
                    return null;
                }
                String byteKey = CryptoUtils.getKey();
                decryptKey = CryptoUtils.decrypt(byteKey, encryptBase64);
            } catch (Throwable ignored) {
                // A missing entry, bad input or any exception during decryption all return null.
                return null;
            }
            return decryptKey;
        }
    }
}
