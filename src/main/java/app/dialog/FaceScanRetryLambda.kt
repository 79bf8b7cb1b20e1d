package app.dialog

import com.jalvolia.sdk.JalvoLiaFaceScanResultCallback

internal class FaceScanRetryLambda(val presenter: FaceAuthPresenter, val callback: JalvoLiaFaceScanResultCallback?) :
    Function1<Boolean, Unit> {
    /**
     * true succeeds the scan through the presenter; false asks JalvoLia to retry.
     */
    override fun invoke(success: Boolean) {
        if (success) {
           presenter. finishFaceScan(callback, true)
        } else {
            callback?.retry()
        }
    }

}
