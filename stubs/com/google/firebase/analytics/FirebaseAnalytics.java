// Plain stand-in for Firebase Analytics (not served): no backend; a logged event goes to the device log, as the
// SDK's own log line says, and is dropped when its name breaks the SDK's naming rules or collection is off.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private boolean enabled = true;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void logEvent(String name, Bundle params) {
        if (!name.matches("[A-Za-z][A-Za-z0-9_]{0,39}") || name.matches("(firebase_|google_|ga_).*")) {
            Log.e("FA", "Invalid event name. Event will not be logged (FE): " + name);
        } else if (enabled) {
            Log.v("FA", "Logging event: origin=app,name=" + name + ",params=" + params);
        }
    }
}
