// Stands in for the shrunk name `b_2` of Sentry Android's ActivityFramesTracker (io.sentry.android.core), whose
// options the served class keeps private: only what is called on it, the options `b` and their logger's
// `c(level, message)`, which logs through the served ILogger.
package io.sentry.android.core;

import io.sentry.ILogger;
import io.sentry.SentryLevel;

public final class b_2 {
    public final Options b;

    public b_2(SentryAndroidOptions options) {
        this.b = new Options(options);
    }

    public static final class Options {
        private final SentryAndroidOptions options;

        Options(SentryAndroidOptions options) {
            this.options = options;
        }

        public Logger getLogger() {
            return new Logger(options.getLogger());
        }
    }

    public static final class Logger {
        private final ILogger logger;

        Logger(ILogger logger) {
            this.logger = logger;
        }

        public void c(SentryLevel level, String message) {
            logger.log(level, message);
        }
    }
}
