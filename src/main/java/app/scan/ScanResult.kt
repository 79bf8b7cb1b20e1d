package app.scan

import com.jalvolia.sdk.JalvoLiaIDScanResult
import com.jalvolia.sdk.JalvoLiaSessionResult

/** A finished liveness scan whose images are kept when the partner records identifications. */
sealed class ScanResult {
    /** An ID scan: its cropped front and back images. */
    class IdScan(val scanResult: JalvoLiaIDScanResult) : ScanResult()

    /** A face session: its audit trail images. */
    class FaceSession(val sessionResult: JalvoLiaSessionResult) : ScanResult()
}
