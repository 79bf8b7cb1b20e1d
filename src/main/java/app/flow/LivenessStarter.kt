/*
 * Starts a liveness session on a LivenessViewModel. startLiveness returns early when the view
 * model has no zoom helper or is already initialized. Otherwise it fills the view model's
 * dependencies from the flow view model and GallazaController settings, requests the license, and
 * subscribes to the result streams. The initialized flag is set before any SDK configuration, so a
 * second call does nothing even if a later step of the first call failed.
 */
package app.flow

import android.util.Log
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.jalvolia.sdk.JalvoLiaAuditTrailImagesToReturn
import com.jalvolia.sdk.JalvoLiaAuditTrailType
import com.jalvolia.sdk.JalvoLiaSDK
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.api.logging.GallazaSDKLoggingSettings
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import app.liveness.LivenessViewModel
import app.liveness.ZoomErrorObserver
import app.liveness.ZoomSessionObserver
import livenessui.JalvoLiaCustomizationFactory
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import app.gallaza.viewmodel.GallazaFlowViewModel
import app.liveness2.FaceScanProcessor as HandleZoomSDKCallbackUseCase
import app.liveness2.LicenseErrorHandler
import app.liveness2.LivenessLicenseMapper
import app.liveness2.LicenseResponseHandler

/**
 * Sets up the liveness view model once, applies the JalvoLia audit trail and UI customization,
 * requests the license, and subscribes to the error and session streams.
 */
class LivenessStarter(
    val activity: DIProvidingBaseActivity?,
    val gallazaMainViewModel: GallazaFlowViewModel,
    val livenessesViewModel: LivenessViewModel
) {
    fun startLiveness() {
        val livenessViewModel = livenessesViewModel
        // When no zoom helper is available, nothing is set up, not even the initialized flag, so a
        // later call can still go ahead.
        if (livenessViewModel.obtainZoomHelper() == null) {
            return
        }

        val viewModel = gallazaMainViewModel
        // With face authentication, the callback handler is the current presenter, whose value
        // must be non-null; otherwise the DI provider's liveness configuration is used.
        val sdkCallbackController: HandleZoomSDKCallbackUseCase =
            if (viewModel.gallazaSettings.faceAuthenticationInitialization.isFaceAuthentication) {
                viewModel.diProvider.currentPresenter.value!!
            } else {
                viewModel.diProvider.livenessConfiguration
            }

        val livenessUiSettings = GallazaController.getInstance().settings.gallazaUISettingsV2.gallazaLivenessUISettingsV2
        val sdkSettings = GallazaController.getInstance().settings
        // This is true only when the logging level is FULL; any other level gives false.
        val isLoggingEnabled: Boolean? = GallazaController.getInstance().settings.gallazaSDKLoggingEnum ==
            GallazaSDKLoggingSettings.GallazaSDKLoggingEnum.FULL
        val loggingTag: String? = GallazaSDKLoggingSettings.GallazaSDKLoggingConstants.gallazaLivenessFeatureLogging

        val licenseProvider = viewModel.diProvider.zoomLicenseUseCase
        val sessionProvider = viewModel.diProvider.livenessSessionTokenUseCase
        val loggingHandler = viewModel.gallazaLoggingHandler

        // The values above are read on every call, but they are only applied on the first call
        // that reaches this point.
        if (livenessViewModel.initialized) {
            return
        }

        livenessViewModel.loggingHandler = loggingHandler
        livenessViewModel.initialized = true
        livenessViewModel.getZoomLicenseUseCase = licenseProvider
        livenessViewModel.handleZoomSDKCallbackUseCase = sdkCallbackController
        livenessViewModel.getLivenessSessionTokenResponseUseCase = sessionProvider
        livenessViewModel.gallazaSettings = sdkSettings
        if (isLoggingEnabled != null) {
            livenessViewModel.debugEnabled = isLoggingEnabled
        }
        if (loggingTag != null) {
            livenessViewModel.logTag = loggingTag
        }

        // The audit trail settings are applied whether or not an activity is present.
        JalvoLiaSDK.setAuditTrailType(JalvoLiaAuditTrailType.HEIGHT_640)
        JalvoLiaSDK.setMaxAuditTrailImages(JalvoLiaAuditTrailImagesToReturn.UP_TO_SIX)

        // Without an activity, the JalvoLia customization and dynamic dimming are left as they
        // were.
        if (activity != null) {
            val livenessStringProvider = activity.gallazaMainViewModel.translationsService?.livenessTranslations()
            val themeCustomization = activity.gallazaMainViewModel.identificationUserDetailsService
            val jalvoliaCustomization = JalvoLiaCustomizationFactory.create(
                activity,
                livenessUiSettings,
                livenessStringProvider,
                themeCustomization?.partnerInfo,
                sdkSettings
            )
            JalvoLiaSDK.setCustomization(jalvoliaCustomization)

            // The dark settings are applied only when both the liveness UI settings and their
            // custom dark settings are non-null.
            if (livenessUiSettings?.livenessCustomDarkUISettings != null) {
                JalvoLiaSDK.setDynamicDimmingCustomization(livenessUiSettings.livenessCustomDarkUISettings)
            }
        }

        // Request the liveness license, retrying on errors
        val getZoomLicenseUseCase = livenessViewModel.getZoomLicenseUseCase
        getZoomLicenseUseCase.internalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "started - liveliness/license/mobile"
        )
        val livelinessLicense = getZoomLicenseUseCase.apiService.getLivelinessLicense()
        // Failed requests are retried with arguments 5, 5L and false, and the result is then
        // mapped by LivenessLicenseMapper.
        val retriedLicense = livelinessLicense.retryWhenError(5, 5L, false)
        val mappedLicense = SingleMap(retriedLicense, LivenessLicenseMapper)
        val licenseSchedulers = getZoomLicenseUseCase.rxJavaUtils
        // The request runs on the use case's io scheduler and delivers its result on the use
        // case's main scheduler.
        val scheduledLicense = mappedLicense
            .subscribeOn(licenseSchedulers.io)
            .observeOn(licenseSchedulers.main)
        val licenseObserver = ConsumerSingleObserver(
            LicenseResponseHandler(getZoomLicenseUseCase),
            LicenseErrorHandler(getZoomLicenseUseCase)
        )
        scheduledLicense.subscribe(licenseObserver)
        // The license observer is held in the use case's library lifecycle disposables, not the
        // view model's, so the clear below does not cancel it.
        getZoomLicenseUseCase.libraryLifecycleCompositeDisposable.add(licenseObserver)

        val disposables = livenessViewModel.disposables
        // Clearing disposes any earlier subscriptions held by the view model before initializeZoom
        // runs and the new subscriptions are added.
        disposables.clear()
        livenessViewModel.initializeZoom(activity)

        if (livenessViewModel.debugEnabled) {
            Log.d(livenessViewModel.logTag, "start observing liveliness results")
        }

        // Errors and results from the callback handler are subscribed on io and observed on the
        // Android main thread. Both subscriptions are kept in the disposables that were just
        // cleared.
        disposables.add(
            livenessViewModel.handleZoomSDKCallbackUseCase.errors
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ZoomErrorObserver(livenessViewModel))
        )

        disposables.add(
            livenessViewModel.handleZoomSDKCallbackUseCase.results
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ZoomSessionObserver(livenessViewModel))
        )
    }
}
