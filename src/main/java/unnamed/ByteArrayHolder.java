/*
 * Holds a byte array by reference and encodes it on demand with BytesEncoder.
 */
package unnamed;

public class ByteArrayHolder {

   public final byte[] bytes;

   public ByteArrayHolder(byte[] bytes) {
      this.bytes = bytes;
   }

   public final String encode()
   {
      return BytesEncoder.encode(bytes);
   }

}
