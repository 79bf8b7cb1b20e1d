/*
 * Decides what happens after a JalvoLia session ends. Either the id check is initialized again
 * with the same parent model, or the result is passed on to a listener unchanged.
 */
package liveness.flow

import android.Manifest
import android.content.pm.PackageManager
import com.jalvolia.sdk.JalvoLiaSessionResult
import com.jalvolia.sdk.JalvoLiaSessionStatus
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.liveness.idcheck.presentation.models.ZoomIdCheckInitializationParentVC
import androidx.core.content.ContextCompat
import app.flow.JalvoLiaResultListener
import di.providers.ActivityPresenterHolder

class JalvoLiaCameraPermissionHandler(
    private val activity: DIProvidingBaseActivity,
    private val alertUseCase: JalvoLiaResultListener,
    private val zoomIdCheckUseCaseProvider: ActivityPresenterHolder,
) : JalvoLiaResultCallback {

    override fun onSessionResult(
        result: JalvoLiaSessionResult,
        zoomIdCheckInitializationParentVC: ZoomIdCheckInitializationParentVC,
    ) {
        // True only when the session failed with CAMERA_PERMISSION_DENIED yet the camera
        // permission is granted at this moment, for example because the user allowed it meanwhile.
        // Any other status, success included, goes to the listener.
        val cameraPermissionGranted = result.status == JalvoLiaSessionStatus.CAMERA_PERMISSION_DENIED 
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        if (cameraPermissionGranted) {
            zoomIdCheckUseCaseProvider.activityPresenter.initialize(zoomIdCheckInitializationParentVC)
        } else {
            alertUseCase.onJalvoLiaResult(result, zoomIdCheckInitializationParentVC)
        }
    }
}
