/*
 * Static wrappers over one java.util.logging logger named after this class, so callers can check
 * isLoggable before building a message.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Shared logging over java.util.logging.
 */
public class bmv {
    private static final Logger LOGGER = Logger.getLogger(bmv.class.getName());

    public static boolean isLoggable(Level level) {
        return LOGGER.isLoggable(level);
    }

    public static void log(Level level, String message) {
        LOGGER.log(level, message);
    }
}
