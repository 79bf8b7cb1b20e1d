/*
 * A cast helper for insets listeners and a query for the app's recorded process exit reasons.
 */
package androidx.compose.foundation.layout;

import android.app.ActivityManager;
import android.view.WindowInsetsAnimationControlListener;

import java.util.List;

public final class ProcessExitReasonUtils {
    public static final WindowInsetsAnimationControlListener castToInsetsListener(Object obj) {
        // An object of another type raises ClassCastException here, not when the listener is later
        // used.
        return (WindowInsetsAnimationControlListener) obj;
    }

    public static final List getProcessExitReasons(ActivityManager activityManager) {
        // A null package means the caller's own package, pid 0 means all processes, and maxNum 0
        // means all stored records.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }
}
