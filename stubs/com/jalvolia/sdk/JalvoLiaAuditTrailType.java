// Stand-in for the liveness SDK com.jalvolia.sdk (not served): only the members the app calls.
package com.jalvolia.sdk;

public enum JalvoLiaAuditTrailType {
    HEIGHT_640
}
