/*
 * Single-method callback receiving a JalvoLia session result together with a parent view model
 * object.
 */
package app.flow

import com.jalvolia.sdk.JalvoLiaSessionResult
import com.gallaza.gallazaSdk.liveness.idcheck.presentation.models.ZoomIdCheckInitializationParentVC

fun interface JalvoLiaResultListener {
    fun onJalvoLiaResult(
        sessionResult: JalvoLiaSessionResult,
        parentView: ZoomIdCheckInitializationParentVC
    )
}
