// Stand-in for the liveness SDK com.jalvolia.sdk (not served): only the members the app calls.
package com.jalvolia.sdk;

public interface JalvoLiaFaceScanProcessor {
    void processSessionWhileJalvoLiaSDKWaits(JalvoLiaSessionResult sessionResult, JalvoLiaFaceScanResultCallback callback);
}
