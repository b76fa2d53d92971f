/*
 * Computes an HMAC-SHA256 of a string with a string key and renders the digest as lowercase hex
 * through toHex.
 */
package unnamed;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner {

    public static String hmacSha256(String plain, String secret) {
        String res = "";
        // Any exception, such as one from a null argument, is swallowed, and the method returns
        // the empty initial result.
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec spec = new SecretKeySpec(secret.getBytes(), "HmacSHA256");
            mac.init(spec);
            byte[] bytes = mac.doFinal(plain.getBytes());
            res = toHex(bytes);
        } catch (Exception ignored) {
        }
        return res;
    }

    public static String toHex(byte[] buf) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; buf != null && i < buf.length; i++) {
            // Masking gives 0..255, and single digits get a leading zero: byte 0x0A gives "0a" and
            // byte -1 gives "ff".
            String hex = Integer.toHexString(buf[i] & 0xFF);
            if (hex.length() == 1) {
                builder.append('0');
            }
            builder.append(hex);
        }
        return builder.toString().toLowerCase();
    }
}
