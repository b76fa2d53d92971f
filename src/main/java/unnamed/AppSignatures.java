package unnamed;

/**
 * The wallet apps a sign-in may hand over to, each by its package, the lowest version that can
 * take it and its signing certificate (hex).
 */
public class AppSignatures {
    public static class AppSignature {
        public final String packageName;
        public final int minVersion;
        public final String signature;

        public AppSignature(String packageName, int minVersion, String signature) {
            this.packageName = packageName;
            this.minVersion = minVersion;
            this.signature = signature;
        }
    }
}
