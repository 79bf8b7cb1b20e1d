// Play services' TelemetryData under another name: a config version and the calls it reports.
package gmscommon;

import com.google.android.gms.common.internal.TelemetryData;
import java.util.List;

public final class LogBatch extends TelemetryData {
    public LogBatch(int configVersion, List<LogEvent> events) {
        super(configVersion, (List) events);
    }
}
