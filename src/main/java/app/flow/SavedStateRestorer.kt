/*
 * Rebuilds the flow view model from a SavedStateHandle after process or activity recreation, or
 * starts fresh when nothing was saved. Restoration needs settings, internal settings and initial
 * loading data; if any is missing it falls back to the fresh start. A restored run then re-applies
 * the locale, brings back the identification and authentication results, and finishes the SDK if
 * an error response had been saved. The result handler is switched active for restored runs and
 * inactive for fresh ones.
 */
package app.flow

import androidx.lifecycle.SavedStateHandle
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.garvelio.data.models.InternalGallazaIdentificationResult
import com.gallaza.gallazaSdk.garvelio.data.models.InternalManualIdentificationStatus
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaIdentificationStatus
import app.settings.GallazaInternalSettings
import garvelio.ActivityViewModelHolder
import loadingdata.InitialLoadingData
import app.gallaza.viewmodel.GallazaFlowViewModel

internal class SavedStateRestorer(
    private val viewModel: GallazaFlowViewModel,
    private val handleResultUseCase: ActivityResultHandler,
    private val localeUseCase: SettingsCallback,
    private val callbacksUseCase: ActivityViewModelHolder,
) : LifecycleObserverCallback {

    override fun observeOwner(stateHandle: SavedStateHandle) {
        // An empty handle means a first launch, so the settings come from the controller singleton
        // instead.
        val isEmpty = stateHandle.keys().isEmpty()
        if (isEmpty) {
            loadSettingsAndStart()
            return
        }
        // Set before the required keys are checked; the fallback below switches it back to
        // inactive.
        handleResultUseCase.setActive(true)
        var settings: GallazaSettingsV2? = stateHandle.get("GALLAZA_SETTINGS_KEY")
        var internalSettings: GallazaInternalSettings? =
            stateHandle.get("GALLAZA_INTERNAL_SETTINGS_KEY")
        var initialLoadingData: InitialLoadingData? =
            stateHandle.get("GALLAZA_INITIAL_LOADING_KEY")
        var lastOnDestroyLogData: String? =
            stateHandle.get("GALLAZA_LAST_ONDESTROY_LOG_KEY")
        if (settings == null || internalSettings == null || initialLoadingData == null) {
            loadSettingsAndStart()
            return
        }
        // The restored settings are written back to the controller singleton so later fresh-start
        // code reads the same settings.
        GallazaController.instance.settings = settings!!
        viewModel.initialize(settings!!, internalSettings!!, callbacksUseCase)
        viewModel.initialLoadingData = initialLoadingData!!
        if (lastOnDestroyLogData != null) {
            viewModel.gallazaLoggingHandler.lastOpenedFragment = lastOnDestroyLogData!!
        }
        // The locale is applied after initialize, from the same restored settings.
        localeUseCase.onSettings(settings!!)
        val manualIdentificationInProgress: Boolean
        // The identification result is read before the authentication response because its manual
        // status decides whether an approval is re-posted.
        if (stateHandle.get<InternalGallazaIdentificationResult>("IDENTIFICATION_RESULT_DATA_KEY") != null) {
            val identificationResult = stateHandle.get<InternalGallazaIdentificationResult>(
                "IDENTIFICATION_RESULT_DATA_KEY"
            )
            if (identificationResult != null) {
                viewModel.diProvider.configStore.sessionSource.identificationResult =
                    identificationResult
                manualIdentificationInProgress =
                    identificationResult.manualIdentificationStatus != InternalManualIdentificationStatus.INACTIVE
            } else {
                manualIdentificationInProgress = false
            }
        } else {
            manualIdentificationInProgress = false
        }
        if (stateHandle.get<AuthenticationResultResponseInternal>("IDENTIFICATION_RESPONSE_DATA_KEY") != null) {
            val authentication = stateHandle.get<AuthenticationResultResponseInternal>(
                "IDENTIFICATION_RESPONSE_DATA_KEY"
            )
            if (authentication != null) {
                viewModel.storeIdentificationCallbackStatus.currentResult = authentication
                // Re-posted only for an approved status (case ignored) with manual identification
                // INACTIVE; for example, "APPROVED" with a non-INACTIVE manual status is stored
                // but not posted.
                if (authentication.identificationStatus.equals(GallazaIdentificationStatus.APPROVED.status, ignoreCase = true) && !manualIdentificationInProgress) {
                    viewModel.postAuthenticationResult(authentication)
                }
            }
        }
        if (stateHandle.get<GallazaError>("GALLAZA_ERROR_RESPONSE_KEY") != null
            && stateHandle.get<GallazaError>("GALLAZA_ERROR_RESPONSE_KEY") != null
        ) {
            // A saved error response ends the SDK right after the rest of the state has been
            // restored.
            viewModel.sdkFinisher.sendResultAndFinish()
        }
    }

    private fun loadSettingsAndStart() {
        // Fresh start: default internal settings, controller settings and the locale from them.
        handleResultUseCase.setActive(false)
        viewModel.initialize(
            GallazaController.instance.settings,
            GallazaInternalSettings(),
            callbacksUseCase
        )
        localeUseCase.onSettings(GallazaController.instance.settings)
    }
}
