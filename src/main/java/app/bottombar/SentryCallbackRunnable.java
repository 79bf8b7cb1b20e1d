/*
 * Wraps a source object so that a later run() casts it back and calls its a with null and true.
 */
package app.bottombar;

import io.sentry.android.core.t_2;

public final class SentryCallbackRunnable implements Runnable {
    public final Object target;

    public SentryCallbackRunnable(t_2 source) {
        target = source;
    }

    @Override
    public final void run() {
        ((t_2) target).a(null, true);
    }
}
