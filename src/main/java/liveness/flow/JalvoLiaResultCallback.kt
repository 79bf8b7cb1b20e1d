package liveness.flow

import com.jalvolia.sdk.JalvoLiaSessionResult
import com.gallaza.gallazaSdk.liveness.idcheck.presentation.models.ZoomIdCheckInitializationParentVC

/**
 * Receives a finished JalvoLia session result together with the zoomIdCheckInitializationParentVC
 * that started it.
 */
interface JalvoLiaResultCallback {
    fun onSessionResult(
        result: JalvoLiaSessionResult,
        zoomIdCheckInitializationParentVC: ZoomIdCheckInitializationParentVC,
    )
}
