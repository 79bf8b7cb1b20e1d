package app.liveness2

import com.jalvolia.sdk.JalvoLiaFaceScanResultCallback

/**
 * Finishes the JalvoLia scan result callback when the received value is true.
 */
internal class FaceScanResultHandler(
    private val processor: ZoomSdkCallbackHandler,
    private val callback: JalvoLiaFaceScanResultCallback?
) : (Boolean) -> Unit {
    override fun invoke(shouldFinish: Boolean) {
        // A false value leaves the callback unfinished here.
        if (shouldFinish) processor.finishCallback(callback, true)
    }
}
