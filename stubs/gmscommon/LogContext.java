// Play services' TelemetryLoggingOptions under another name: the API that the telemetry is logged for.
package gmscommon;

import com.google.android.gms.common.internal.TelemetryLoggingOptions;

public final class LogContext {
    public static final LogContext DEFAULT = new LogContext(null);

    public final TelemetryLoggingOptions options;

    public LogContext(String api) {
        this.options = TelemetryLoggingOptions.builder().setApi(api).build();
    }

    public static final class Builder {
        public String name;
    }
}
