// Play services' TelemetryLoggingClient under another name; hands on to the served one.
package logging;

import android.content.Context;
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
}
