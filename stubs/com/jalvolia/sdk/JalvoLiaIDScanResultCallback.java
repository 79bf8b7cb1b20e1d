// Stand-in for the liveness SDK com.jalvolia.sdk (not served): only the members the app calls.
package com.jalvolia.sdk;

/** Handed to the app with an ID scan result; the app ends the scan with one of these. */
public class JalvoLiaIDScanResultCallback {
    private String scanResultBlob;
    private boolean cancelled;

    /** Takes the server's scan result blob; true when the scan goes on with it. */
    public boolean proceedToNextStep(String scanResultBlob) {
        if (cancelled || scanResultBlob == null) return false;
        this.scanResultBlob = scanResultBlob;
        return true;
    }

    public void cancel() { cancelled = true; }

    public String getScanResultBlob() { return scanResultBlob; }
}
