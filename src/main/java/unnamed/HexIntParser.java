/*
 * Parses an int from decimal text, or from hex text with a lowercase "0x" prefix. It returns the
 * caller's default on null, empty or unparsable input.
 */
package unnamed;

public class HexIntParser {
   public static int parseHexOrDefault(String s, int defaultValue) {
      if (s != null && s.length() != 0) {
         boolean isHex = s.startsWith("0x");
         String modifiedString = s;
         if (isHex) {
            modifiedString = s.substring(2);
         }

         int result;
         try {
            if (!isHex) {
               defaultValue = Integer.parseInt(modifiedString);
            } else {
               long stringToLong = Long.parseLong(modifiedString, 16);
               // Hex is parsed as a long and then truncated, so values above Integer.MAX_VALUE
               // wrap: "0xFFFFFFFF" parses to 4294967295 and the cast gives -1.
               defaultValue = (int)stringToLong;
            }

            result = defaultValue;
         } catch (Exception e) {
            result = defaultValue;
         }

         return result;
      } else {
         return defaultValue;
      }
   }

   public static int parseHex(String defaultString) {
      return parseHexOrDefault(defaultString, 0);
   }
}
