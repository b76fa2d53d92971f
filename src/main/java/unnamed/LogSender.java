/*
 * Sends a log body as bytes to a URL and returns the send result.
 */
package unnamed;

public interface LogSender {
    SendResult sendLog(String url, byte[] body);
}
