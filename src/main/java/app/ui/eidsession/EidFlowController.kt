package app.ui.eidsession

import app.digitid.model.DigitIdStatusResponse

/** A flow whose host is told how the eID session ended. */
interface EidFlowController {
    val resultCallback: EidResultCallback?
}

/** The host's eID callbacks. */
interface EidResultCallback {
    /** The eID session failed; the user is sent to the host's help. */
    fun onUserPressedHexButton()

    fun onUserFinishedEidVerification(extractedIdData: DigitIdStatusResponse)
}
