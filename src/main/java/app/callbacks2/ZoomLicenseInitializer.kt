package app.callbacks2

import android.app.Activity
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.jalvolia.sdk.JalvoLiaSDK
import livenessmodels.LivenessLicense

/**
 * The liveness license arrived: it is kept for the session (later controllers skip the request),
 * then the JalvoLia SDK is initialized with it and the public key config; the controller's
 * SdkInitializeCallback goes on from there. Without a session token no session can start, so the
 * SDK is not initialized and the controller's delegate hears of the failure.
 */
internal class ZoomLicenseInitializer(
    private val controller: LivenessFlowController,
    private val activity: Activity,
    private val settings: GallazaSettingsV2,
) : (LivenessLicense) -> Unit {
    override fun invoke(license: LivenessLicense) {
        controller.setZoomLicenseUseCaseWithoutStream.zoomLicenseRepository.licenseCache.cachedVal = license
        if (settings.authToken.isEmpty()) {
            controller.processingDelegate.onNetworkErrorOccured(IllegalStateException("No session token for the liveness session"))
            return
        }
        val keys = controller.zoomSDKInitializationUseCase
        JalvoLiaSDK.initializeInProductionMode(
            activity,
            license.licenseKey,
            keys.apiKey,
            keys.publicKey,
            controller.SdkInitializeCallback()
        )
    }
}
