package unnamed;

/**
 * Returns a constant string; nothing is read from the library at runtime.
 */
public final class OkHttpVersion {
    /** Returns the OkHttp user agent string. */
    public  static String getVersion() {
        return "okhttp/3.9.1";
    }
}
