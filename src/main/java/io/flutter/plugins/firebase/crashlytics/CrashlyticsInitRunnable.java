/*
 * Stateless runnable that calls the crashlytics plugin's static scheduled task each time it runs.
 */
package io.flutter.plugins.firebase.crashlytics;

public final class CrashlyticsInitRunnable implements Runnable {
    @Override
    public final void run() {
        FlutterFirebaseCrashlyticsPlugin.runScheduledTask();
    }
}
