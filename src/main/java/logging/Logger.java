package logging;

import android.util.Log;

/**
 * Writes the components' errors to the Android log.
 */
public final class Logger {
    public static final Logger instance = new Logger();

    private Logger() {
    }

    public void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
