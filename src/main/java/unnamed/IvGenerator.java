/*
 * Makes a random IV one cipher block long and mixes a feed string into it. Each random byte is
 * XORed with a feed character masked to 7 bits.
 */
package unnamed;

import android.text.TextUtils;

import java.security.SecureRandom;

import javax.crypto.Cipher;

public class IvGenerator {

    public static byte[] generateIv(Cipher cipher, String feed) {
        final SecureRandom random = new SecureRandom();
        final int ivSize = cipher.getBlockSize();
        // A null or empty feed is replaced by the text of a random number, so charAt always finds
        // a character. For example, with feed "ab" and 16-byte blocks, even bytes are mixed with
        // 'a' and odd bytes with 'b'.
        if (TextUtils.isEmpty(feed)) {
            feed = String.valueOf(random.nextDouble());
        }
        final byte[] ivBytes = new byte[ivSize];
        random.nextBytes(ivBytes);
        for (int i = 0; i < ivBytes.length; ++i) {
            ivBytes[i] = (byte) (ivBytes[i] ^ (feed.charAt(i % feed.length()) & 0x7f));
        }
        return ivBytes;
    }
}
