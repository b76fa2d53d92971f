/*
 * Implements the RC4 stream cipher: createState builds the permutation from a key string, and
 * crypt walks it to produce a keystream XORed into the data. encrypt pairs the two with the
 * built-in key and creates fresh state on each call, so running encrypt again on its output
 * restores the input.
 */
package unnamed;

public class Rc4Utils {
    private static final String KEY = "QrMgt8GGYI6T52ZY5AnhtxkLzb8egpFn3j5JELI8H6wtACbUnZ5cc3aYTsTRbmkAkRJeYbtx92LPBWm7nBO9UIl7y5i5MQNmUZNf5QENurR5tGyo7yJ2G0MBjWvy6iAtlAbacKP0SwOUeUWx5dsBdyhxa7Id1APtybSdDgicBDuNjI0mlZFUzZSS9dmN8lBD0WTVOMz0pRZbR3cysomRXOO1ghqjJdTcyDIxzpNAEszN8RMGjrzyU7Hjbmwi6YNK";

    /**
     * Holds the 256-entry permutation and the two walk positions; crypt updates all three, so one
     * state carries a single keystream across calls.
     */
    public static class Rc4State {
        public int iIndex;
        public int jIndex;
        public int[] sBox;

        public Rc4State() {
            this.sBox = new int[256];
        }
    }

    /**
     * Null data gives null; otherwise the input array itself is changed and returned.
     */
    public static byte[] encrypt(byte[] sourceData) {
        if (sourceData != null) {
            Rc4State state = createState(KEY);
            if (state != null) {
                return crypt(sourceData, state);
            }
            return null;
        }
        return null;
    }

    // RC4 key scheduling; returns null for an empty key
    public static Rc4State createState(String keyStr) {
        if (keyStr != null) {
            Rc4State state = new Rc4State();
            int i = 0;
            while (true) {
                if (i >= 256) {
                    break;
                }
                state.sBox[i] = i;
                i++;
            }
            state.iIndex = 0;
            state.jIndex = 0;
            int keyIndex = 0;
            int base = 0;
            // Each of the 256 steps adds the next key character, cycling through the key, to pick
            // a swap partner; a 3-character key uses characters 0, 1, 2, 0, 1 and so on.
            for (int i2 = 0; i2 < 256; i2++) {
                try {
                    // Character codes above 255 still work, because the sum is reduced modulo 256
                    // before indexing.
                    base = (keyStr.charAt(keyIndex) + state.sBox[i2] + base) % 256;
                    int j = state.sBox[i2];
                    state.sBox[i2] = state.sBox[base];
                    state.sBox[base] = j;
                    keyIndex = (keyIndex + 1) % keyStr.length();
                } catch (Exception e) {
                    return null;
                }
            }
            return state;
        }
        return null;
    }

    // XORs the data in place with the keystream and keeps the state for further calls
    public static byte[] crypt(byte[] sourceData, Rc4State state) {
        if (sourceData == null || state == null) {
            return null;
        }
        int iIndex = state.iIndex;
        int jIndex = state.jIndex;
        // An empty array skips the loop and returns with the state unchanged.
        for (int i = 0; i < sourceData.length; i++) {
            iIndex = (iIndex + 1) % 256;
            jIndex = (state.sBox[iIndex] + jIndex) % 256;
            int j = state.sBox[iIndex];
            state.sBox[iIndex] = state.sBox[jIndex];
            state.sBox[jIndex] = j;
            int nIndex = (state.sBox[iIndex] + state.sBox[jIndex]) % 256;
            sourceData[i] = (byte) (state.sBox[nIndex] ^ sourceData[i]);
        }
        // Saving the positions lets a later call continue the keystream where this one stopped.
        state.iIndex = iIndex;
        state.jIndex = jIndex;
        return sourceData;
    }
}
