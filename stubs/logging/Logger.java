// Play services' TelemetryLoggingClient under another name; hands on to the served one. The same name also carries
// the ML Kit error logger that app.components.ModelPreloadRegistrar reports through (instance.error), over the served
// GmsLogger.
package logging;

import android.content.Context;
import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.internal.TelemetryLogging;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.tasks.Task;
import gmscommon.LogBatch;
import gmscommon.LogContext;

public final class Logger {
    private final TelemetryLoggingClient client;

    public Logger(Context context, LogContext logContext) {
        this.client = TelemetryLogging.getClient(context, logContext.options);
    }

    public Task<Void> log(LogBatch batch) {
        return client.log(batch);
    }

    public static final ErrorLogger instance = new ErrorLogger();

    public static final class ErrorLogger {
        private final GmsLogger logger = new GmsLogger("MobileVisionBase");

        public void error(String tag, String message, Throwable error) {
            logger.e(tag, message, error);
        }
    }
}
