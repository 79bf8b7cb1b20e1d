// Stand-in for the liveness SDK com.jalvolia.sdk (not served): only the members the app calls.
package com.jalvolia.sdk;

import java.util.ArrayList;

/** The outcome of one ID scan. */
public class JalvoLiaIDScanResult {
    public final JalvoLiaIDScanStatus status;
    public final byte[] idScan;
    public final String idScanBase64;
    public final ArrayList<String> frontImagesCompressedBase64;
    public final ArrayList<String> backImagesCompressedBase64;

    public JalvoLiaIDScanResult(JalvoLiaIDScanStatus status, byte[] idScan, String idScanBase64,
                                ArrayList<String> frontImagesCompressedBase64, ArrayList<String> backImagesCompressedBase64) {
        this.status = status;
        this.idScan = idScan;
        this.idScanBase64 = idScanBase64;
        this.frontImagesCompressedBase64 = frontImagesCompressedBase64;
        this.backImagesCompressedBase64 = backImagesCompressedBase64;
    }
}
