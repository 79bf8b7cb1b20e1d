// Stand-in for the liveness SDK com.jalvolia.sdk (not served): only the members the app calls.
package com.jalvolia.sdk;

public interface JalvoLiaIDScanProcessor {
    void processIDScanWhileJalvoLiaSDKWaits(JalvoLiaIDScanResult idScanResult, JalvoLiaIDScanResultCallback callback);
}
