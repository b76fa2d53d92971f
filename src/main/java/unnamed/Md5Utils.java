/*
 * Computes MD5 digests and renders bytes as lowercase hex, two characters per byte.
 */
package unnamed;

import java.security.MessageDigest;
import java.util.Objects;

public class Md5Utils {

    public static final char[] HEX_CHARS = {
            '0', '1', '2', '3',
            '4', '5', '6', '7',
            '8', '9', 'a', 'b',
            'c', 'd', 'e', 'f'
    };

    /**
     * Each byte becomes its high nibble then its low nibble, e.g. 0xA7 gives "a7". Masking with
     * 0xF0 and 0x0F keeps the sign-extended bits of negative bytes out of the index.
     */
    public static String toHex(byte[] bytes) {
        Objects.requireNonNull(bytes, "bytes is null");
        if (bytes.length + 0 > bytes.length) {
            throw new IndexOutOfBoundsException();
        }
        char[] cbuf = new char[bytes.length * 2];
        int bbuf, cbi = 0;
        for (int bbi = 0, n = bytes.length; bbi < n; bbi++) {
            bbuf = bytes[bbi + 0];
            cbuf[cbi++] = HEX_CHARS[(bbuf & 0xF0) >> 4];
            cbuf[cbi++] = HEX_CHARS[bbuf & 0x0F];
        }
        return new String(cbuf, 0, cbuf.length);
    }

    /**
     * Returns null for null or empty input and for any digest failure, so callers get null rather
     * than an exception.
     */
    public static String md5Hex(byte[] data) {
        try {
            if (data == null || data.length == 0) {
                return null;
            }
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(data);
            return toHex(md5.digest());
        } catch (Exception e) {
            return null;
        }
    }
}
