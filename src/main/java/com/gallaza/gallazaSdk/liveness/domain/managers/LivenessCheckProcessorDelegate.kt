package com.gallaza.gallazaSdk.liveness.domain.managers

import app.ui.liveness.LivenessResult

/**
 * Receives the liveness session's state from the liveness dialog presenter it is attached to
 * (LivenessDialogView.attach). The identification activity and the screens that run a liveness
 * check implement it.
 */
interface LivenessCheckProcessorDelegate {
    fun zoomSessionResponse(livenessSessionResponseState: LivenessResult)
}
