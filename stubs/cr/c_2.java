// Stands in for the shrunk name `cr.c_2` of the Samsung install-referrer SDK's logger (the SDK is
// not served); a(message) writes to the Android log.
package cr;

import android.util.Log;

public final class c_2 {
    private c_2() {
    }

    public static void a(String message) {
        Log.d("SamsungReferrer", message);
    }
}
