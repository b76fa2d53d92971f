/*
 * Builds random strings of letters and digits from a shared SecureRandom.
 */
package unnamed;

import java.security.SecureRandom;

public class RandomStringUtil {
    public static SecureRandom random = new SecureRandom();

    public static String randomString(int length) {
        StringBuilder generatedString = new StringBuilder();

        for (int i = 0; i < length; i++) {
            // Half the characters are digits. Letters are upper or lower case with equal odds, so
            // 65 plus 3 gives 'D'. A length of zero or less returns "".
            boolean isLetter = random.nextInt(2) % 2 == 0;
            if (isLetter) {
                char temp = (char) ((random.nextInt(2) % 2 == 0 ? 65 : 97) + random.nextInt(26));
                generatedString.append(temp);
            } else {
                generatedString.append(Integer.toString(random.nextInt(10)));
            }
        }

        return generatedString.toString();
    }
}
