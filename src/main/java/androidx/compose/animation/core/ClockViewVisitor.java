/*
 * Implements a view-visitor callback and a time source. The clock reports SystemClock uptime, and
 * the visitor delegates each view to ViewUtils.a, returning its boolean. A static helper builds
 * strings such as a prefix followed by a number and a char.
 */
package androidx.compose.animation.core;

import android.os.SystemClock;
import android.view.View;

import io.flutter.util.ViewUtils;

public final class ClockViewVisitor implements ViewUtils.ViewVisitor, io.sentry.transport.d_2 {
    public static String concatWithNumber(String str, int i, char c) {
        // Example: "id", 7 and ']' give "id7]".
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    public static void failUnsupported(Object obj, int i, int i2, int i3) {
        throw null;
    }

    @Override
    public long getCurrentTimeMillis() {
        int i = io.sentry.android.core.a_2.l;
        // Uptime counts milliseconds since boot, excluding deep sleep. It never goes backwards,
        // but it is not wall-clock time.
        return SystemClock.uptimeMillis();
    }

    @Override
    public boolean run(View view) {
        return ViewUtils.a(view);
    }
}
