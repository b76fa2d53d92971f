/*
 * Decrypts a base64 AES/CBC payload, using the UTF-8 bytes of the given strings as key and IV, and
 * returns the plaintext as UTF-8 text.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES/CBC/PKCS5 decryption of the base64 payloads the server encrypts (the app config's DNS settings). */
public class CryptoUtil {

    public static String decrypt(String data, String iv, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key must come to 16, 24 or 32 bytes and the IV to 16, or init throws; bad data or
        // padding throws from doFinal to the caller.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
