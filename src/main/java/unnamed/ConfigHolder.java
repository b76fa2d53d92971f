/*
 * Holds one process-wide mutable string, null until other code assigns it.
 */
package unnamed;

/** @noinspection unused*/
public final class ConfigHolder {

    public static String configValue = null;
}
