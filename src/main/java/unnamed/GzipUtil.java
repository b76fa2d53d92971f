/*
 * Reads a gzip byte array fully into memory and decodes the inflated bytes as text in the given
 * charset.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * Inflates a gzip body into text.
 */
class GzipUtil {
    static String decompress(byte[] data, String charset) throws IOException {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Loops until read reports the end of the stream; the 4 KB buffer limits each chunk,
            // not the total size.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // An unknown charset name throws UnsupportedEncodingException, an IOException, just
            // like a corrupt gzip header.
            return out.toString(charset);
        }
    }
}
