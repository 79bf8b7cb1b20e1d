// Stand-in for the liveness SDK com.jalvolia.sdk (not served): only the members the app calls.
package com.jalvolia.sdk;

public enum JalvoLiaSDKStatus {
    /** Before a successful initialization; the stand-in never leaves it (its licence check refuses). */
    NEVER_INITIALIZED,
    INITIALIZED,
    DEVICE_LOCKED_OUT
}
