/*
 * Splits an int into four big-endian bytes, so 258 becomes {0, 0, 1, 2}.
 */
package unnamed;

public class ByteUtils {
	public static byte[] intToBytes(int value) {
		byte[] ret = new byte[4];
		ret[3] =(byte) (value % 256);
		int temp = value >> 8;
		ret[2] =(byte) (temp % 256);
		temp = temp >> 8;
		ret[1] =(byte) (temp % 256);
		temp = temp >> 8;
		ret[0] =(byte) (temp % 256);
		return ret;
	}
}
