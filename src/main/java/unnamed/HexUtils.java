/*
 * Turns bytes into lowercase hexadecimal text, two characters per byte, and uses that to render an
 * MD5 digest of a string's UTF-8 bytes.
 */
package unnamed;

import java.security.MessageDigest;
import java.util.Objects;

public class HexUtils {
    static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public static String toHex(byte[] bytes) {
        Objects.requireNonNull(bytes, "bytes is null");
        return toHex(bytes, 0, bytes.length);
    }

    /**
     * Returns null for null or empty text and for any exception; otherwise it returns 32 hex
     * characters from the 16-byte digest.
     */
    public static String md5(String text) {
        try {
            if (text == null || text.length() == 0) {
                return null;
            }
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.update(text.getBytes("UTF-8"));
            byte[] s = m.digest();
            return toHex(s);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toHex(byte[] bytes, int offset, int length) {
        Objects.requireNonNull(bytes, "bytes is null");
        // Rejects a range that starts before the array or runs past its end; a negative length
        // fails instead when the char array is allocated.
        if (offset < 0 || offset + length > bytes.length) {
            throw new IndexOutOfBoundsException();
        }
        int len = length * 2;
        char[] hex = new char[len];
        int j = 0;
        for (int i = 0; i < length; i++) {
            int index = offset + i;
            // Masking with 255 undoes sign extension, so byte -1 becomes 255 and yields "ff"; 60
            // splits into digits 3 and 12, giving "3c".
            int v = bytes[index] & 255;
            int j2 = j + 1;
            char[] cArr = HEX_DIGITS;
            hex[j] = cArr[v >> 4];
            j = j2 + 1;
            hex[j2] = cArr[v & 15];
        }
        return new String(hex, 0, len);
    }
}
