// Plain stand-in for Firebase Crashlytics (not served): no backend. Once started it records the uncaught
// exceptions (then hands them on) and the recorded non-fatal ones, while collection is on, as unsent reports.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();
    private final List<Throwable> unsent = new ArrayList<>();
    private boolean enabled = true;
    private boolean started;

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            recordException(e);
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
    }

    public boolean isCrashlyticsCollectionEnabled() {
        return enabled;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized void recordException(Throwable e) {
        if (started && enabled) {
            unsent.add(e);
        }
    }

    public synchronized boolean checkForUnsentReports() {
        return !unsent.isEmpty();
    }
}
