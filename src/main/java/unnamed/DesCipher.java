/*
 * Triple DES in CBC mode with PKCS5 padding, using the raw bytes of a key string and an IV that
 * IvGenerator builds on each call from the cipher and charset. The byte methods return null on any
 * failure, and the string wrappers pass data through TextCodec.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {
   public static String transformation = "DESede/CBC/PKCS5Padding";

   public static byte[] encrypt(String key, byte[] input, String charset) {
      byte[] ret = null;

      try {
         // Key bytes come from the platform default charset; if their length is one DESede
         // rejects, init throws, and the catch turns that into a null result.
         SecretKeySpec e = new SecretKeySpec(key.getBytes(), "DESede");
         Cipher cipher = Cipher.getInstance(transformation);
         IvParameterSpec iv = new IvParameterSpec(IvGenerator.generateIv(cipher, charset));
         // Mode 1 is Cipher.ENCRYPT_MODE and decrypt uses 2, DECRYPT_MODE; CBC only round-trips if
         // both sides produce the same IV.
         cipher.init(1, e, iv);
         ret = cipher.doFinal(input);
      } catch (Exception ignored) {
      }

      return ret;
   }

   public static byte[] decrypt(String key, byte[] input, String charset) {
      byte[] ret = null;

      try {
         SecretKeySpec e = new SecretKeySpec(key.getBytes(), "DESede");
         Cipher cipher = Cipher.getInstance(transformation);
         IvParameterSpec iv = new IvParameterSpec(IvGenerator.generateIv(cipher, charset));
         cipher.init(2, e, iv);
         ret = cipher.doFinal(input);
      } catch (Exception ignored) {
      }

      return ret;
   }

   public static String decryptString(String data, String key, String charset) {
      String ret = null;

      try {
         byte[] e = decrypt(data, TextCodec.decode(key), charset);
         ret = new String(e);
      } catch (Exception ignored) {
      }

      return ret;
   }

   public static String encryptString(String input, String key, String charset) {
      String ret = null;

      try {
         byte[] e = encrypt(input, key.getBytes(), charset);
         ret = TextCodec.encode(e);
      } catch (Exception ignored) {
      }

      return ret;
   }
}
