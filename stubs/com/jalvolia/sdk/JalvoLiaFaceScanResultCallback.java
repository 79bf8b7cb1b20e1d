// Stand-in for the liveness SDK com.jalvolia.sdk (not served): only the members the app calls.
package com.jalvolia.sdk;

/** Handed to the app with a face scan result; the app ends the scan with one of these. */
public class JalvoLiaFaceScanResultCallback {
    private String outcome;

    public void succeed() { outcome = "succeed"; }

    public void cancel() { outcome = "cancel"; }

    public void retry() { outcome = "retry"; }

    /** Takes the server's scan result blob after an enrollment; true when the session goes on with it. */
    public boolean proceedToNextStep(String scanResultBlob) {
        if ("cancel".equals(outcome) || scanResultBlob == null) return false;
        outcome = "proceed";
        return true;
    }

    /** What the app answered last, or null before it answered. */
    public String getOutcome() { return outcome; }
}
