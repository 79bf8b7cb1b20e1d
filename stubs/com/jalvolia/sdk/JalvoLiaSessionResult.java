// Stand-in for the liveness SDK com.jalvolia.sdk (not served): only the members the app calls.
package com.jalvolia.sdk;

import android.util.Base64;

/** The outcome of one face scan session. */
public class JalvoLiaSessionResult {
    public final JalvoLiaSessionStatus status;
    public final String sessionId;
    public final byte[] faceScan;
    public final String faceScanBase64;
    public final String[] auditTrailCompressedBase64;
    public final String[] lowQualityAuditTrailCompressedBase64;

    public JalvoLiaSessionResult(JalvoLiaSessionStatus status, String sessionId, byte[] faceScan,
                                 String[] auditTrailCompressedBase64, String[] lowQualityAuditTrailCompressedBase64) {
        this.status = status;
        this.sessionId = sessionId;
        this.faceScan = faceScan;
        this.faceScanBase64 = faceScan == null ? null : Base64.encodeToString(faceScan, Base64.NO_WRAP);
        this.auditTrailCompressedBase64 = auditTrailCompressedBase64;
        this.lowQualityAuditTrailCompressedBase64 = lowQualityAuditTrailCompressedBase64;
    }
}
