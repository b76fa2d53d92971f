package unnamed;

/**
 * One of the keys DecryptInterceptor picks by the index the server names.
 */
public interface AppKeyProvider {
    String getAppKey();
}
