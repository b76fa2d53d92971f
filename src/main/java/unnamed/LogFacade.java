/*
 * Static logging entry points that forward error, warn, info and debug calls to one shared
 * LottieLogger, which starts as a LogcatLogger.
 */
package unnamed;

import com.airbnb.lottie.LottieLogger;

public class LogFacade {
    private static LottieLogger logger = new LogcatLogger();

    public static void error(String message, Throwable exception) {
        logger.ਞ(message, exception);
    }

    public static void warn(String message, Throwable exception) {
        logger.න(message, exception);
    }

    public static void info(String message) {
        logger.₤(message);
    }

    public static void debug(String message) {
        logger.ᘴ(message);
    }

}
