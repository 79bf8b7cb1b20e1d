package net.talriria.face.iad.capture.internal;

import android.os.SystemClock;

/**
 * The wall-clock time (UTC milliseconds) at which the device booted, to turn sensor event times
 * (nanoseconds since boot) into wall-clock times.
 */
public final class BootClock {
    private BootClock() {
    }

    public static long bootTimeUtcMs() {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }
}
