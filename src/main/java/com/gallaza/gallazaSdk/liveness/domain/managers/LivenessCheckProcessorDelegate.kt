package com.gallaza.gallazaSdk.liveness.domain.managers

import app.ui.liveness.LivenessResult

/**
 * The screen or activity that started a liveness check. The liveness dialog controller holds it
 * while attached and hands it each result of the liveness session.
 */
interface LivenessCheckProcessorDelegate {
    fun zoomSessionResponse(livenessSessionResponseState: LivenessResult)
}
