/*
 * Accepts a log message and discards it, since log has an empty body.
 */
package unnamed;

public class LogStub {
    public static void log(String s) {
    }
}
