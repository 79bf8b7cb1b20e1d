// Play services' telemetry MethodInvocation under another name: one call's key, status code and times.
package gmscommon;

import com.google.android.gms.common.internal.MethodInvocation;

public final class LogEvent extends MethodInvocation {
    public LogEvent(int methodKey, int resultStatusCode, long startTimeMillis, long endTimeMillis) {
        super(methodKey, resultStatusCode, 0, startTimeMillis, endTimeMillis, null, null, 0);
    }
}
