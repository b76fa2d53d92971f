/*
 * Computes a file's MD5 digest and returns it as an uppercase hex string. md5 maps the whole file
 * into memory, digests it, and converts the bytes with toHex. A missing file or an I/O or
 * algorithm failure gives an empty string.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileMd5Utils {

    public static String md5(File file) {
        if (!file.exists()) return "";
        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            // Maps the entire file read-only from offset 0 to file.length(), so the digest covers
            // the whole file in one update.
            MappedByteBuffer byteBuffer = is.getChannel().map(
                    FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(byteBuffer);
            byte[] bytes = messageDigest.digest();
            return toHex(bytes);
        } catch (NoSuchAlgorithmException | IOException e) {
            // Failures fall through to the same "" result as a missing file, so callers cannot
            // tell the two cases apart.
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
        return "";
    }

    public static String toHex(byte[] bytes) {
        final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
        // Two hex characters per byte, so a 16-byte MD5 gives 32 characters.
        char[] ret = new char[bytes.length << 1];
        int pos = 0;
        for (int i = 0; i < bytes.length; i++) {
            // The byte is promoted to int before the shift, so the mask keeps only the high
            // nibble. For example, 0xAB (-85) gives 0xA and 0xB, written as "AB".
            ret[pos++] = HEX_DIGITS[bytes[i] >>> 4 & 0x0f];
            ret[pos++] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(ret);
    }
}
