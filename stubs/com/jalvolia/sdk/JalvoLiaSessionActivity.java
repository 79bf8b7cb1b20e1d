// Stand-in for the liveness SDK com.jalvolia.sdk (not served): only the members the app calls.
package com.jalvolia.sdk;

import android.content.Context;
import android.content.Intent;

/**
 * Launches a face scan session. Without an initialized SDK no session can run: the processor gets
 * an unsuccessful result at once.
 */
public final class JalvoLiaSessionActivity {
    static JalvoLiaSessionResult lastResult;

    private JalvoLiaSessionActivity() {}

    public static void createAndLaunchSession(Context context, JalvoLiaFaceScanProcessor processor, String sessionToken) {
        createAndLaunchSession(context, processor, null, sessionToken);
    }

    public static void createAndLaunchSession(Context context, JalvoLiaFaceScanProcessor processor,
                                              JalvoLiaIDScanProcessor idScanProcessor, String sessionToken) {
        JalvoLiaSessionStatus status = JalvoLiaSDK.status == JalvoLiaSDKStatus.DEVICE_LOCKED_OUT
                ? JalvoLiaSessionStatus.LOCKED_OUT : JalvoLiaSessionStatus.SESSION_UNSUCCESSFUL;
        lastResult = new JalvoLiaSessionResult(status, null, null, new String[0], new String[0]);
        if (processor != null) {
            processor.processSessionWhileJalvoLiaSDKWaits(lastResult, new JalvoLiaFaceScanResultCallback());
        }
    }

    /** The result of the last session launched, or an unsuccessful one when none ran. */
    public static JalvoLiaSessionResult getSessionResultFromActivityResult(Intent data) {
        if (lastResult != null) return lastResult;
        return new JalvoLiaSessionResult(JalvoLiaSessionStatus.SESSION_UNSUCCESSFUL, null, null, new String[0], new String[0]);
    }
}
