/*
 * Sends detection log events through a Logger whose context name is mlkit:vision. lastSentMillis
 * starts at -1 and is set by LogFailureListener when a send fails; logDetection reads it to decide
 * whether to send. logDetection is synchronized, so its time check and its send happen as one step
 * for each instance.
 */
package vision.internal;

import android.content.Context;
import android.os.SystemClock;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import gmscommon.LogBatch;
import gmscommon.LogContext;
import gmscommon.LogEvent;
import logging.Logger;

public final class VisionLogger {

    public final Logger logger;
    public final AtomicLong lastSentMillis = new AtomicLong(-1L);

    public VisionLogger(Context context) {
        LogContext builder = LogContext.DEFAULT;
        LogContext.Builder loggerContextBuilder = new LogContext.Builder();
        loggerContextBuilder.name = "mlkit:vision";
        LogContext loggerContext = new LogContext(loggerContextBuilder.name);
        this.logger = new Logger(context, loggerContext);
    }

    // After a failed send, further sends are skipped for 30 minutes.
    public final synchronized void logDetection(long sentTimeMillis, long receivedTimeMillis, int eventCode, int monitoredObjectCode) {
        long timestampMillis = SystemClock.elapsedRealtime();
        long lastSentMillis = this.lastSentMillis.get();
        LogBatch monitoredObjectEvent;
        // -1 means no failure has been recorded. Example: after a failure stamped at 10000 ms,
        // calls up to 1810000 are skipped and a call at 1810001 sends, since 30 minutes is 1800000
        // ms.
        if (lastSentMillis == -1L || timestampMillis - this.lastSentMillis.get() > TimeUnit.MINUTES.toMillis(30L)) {
            LogEvent event = new LogEvent(eventCode, monitoredObjectCode, sentTimeMillis, receivedTimeMillis);
            List<LogEvent> events = Arrays.asList(new LogEvent[]{event});
            // Each batch carries exactly one event, built from this call's arguments.
            monitoredObjectEvent = new LogBatch(0, events);
            this.logger.log(monitoredObjectEvent).addOnFailureListener(new LogFailureListener(this, timestampMillis));
        }
    }

}
