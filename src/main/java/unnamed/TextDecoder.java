/*
 * Delegates to StringCodec; decodeBytes first passes the input through ByteUtils.unpack with
 * argument 2 before decoding.
 */
package unnamed;

public class TextDecoder {

    public String decodeBytes(byte[] bs) {
        byte[] realBytes = ByteUtils.unpack(bs, 2);
        return StringCodec.decode(realBytes);
    }

    public String decodeString(String s) {
        return StringCodec.decode(s);
    }

    public String encodeString(String s) {
        return StringCodec.encode(s);
    }
}
