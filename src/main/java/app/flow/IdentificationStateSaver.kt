/*
 * Copies identification state out of the flow view model into its restoreData under fixed string
 * keys, so the flow can be rebuilt later. The identification response is stored only when its
 * processing status matches FINISHED. Otherwise the current error is stored if there is one, and
 * neither is stored when both are missing. The session result, settings, internal settings,
 * initial loading data and last opened fragment are written on every call.
 */
package app.flow

import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.core.domain.models.GallazaProcessingStatus
import strings.StringReplacer
import app.gallaza.viewmodel.GallazaFlowViewModel

class IdentificationStateSaver(
        val gallazaMainViewModel: GallazaFlowViewModel
) : SimpleCallback {

    override fun onAction() {
        val state = gallazaMainViewModel.storeIdentificationCallbackStatus.currentResult
        // The status is compared through StringReplacer.matches against the enum's string form, so
        // a null state falls straight through to the error branch.
        if (state != null && StringReplacer.matches(state.processingStatus, GallazaProcessingStatus.FINISHED.toString())) {
            gallazaMainViewModel.restoreData
                    .set("IDENTIFICATION_RESPONSE_DATA_KEY", state)
        } else if (gallazaMainViewModel.errorLiveData.value != null) {
            gallazaMainViewModel.restoreData.set("GALLAZA_ERROR_RESPONSE_KEY", gallazaMainViewModel.errorLiveData.value)
        }

        // let is called without a safe call, so this write happens on every call with whatever
        // identificationResult holds.
        gallazaMainViewModel.diProvider.configStore
                .sessionSource
                .identificationResult
                .let { gallazaMainViewModel.restoreData.set("IDENTIFICATION_RESULT_DATA_KEY", it) }

        gallazaMainViewModel.restoreData.set("GALLAZA_SETTINGS_KEY", GallazaController.getInstance().settings)
        gallazaMainViewModel.restoreData.set("GALLAZA_INTERNAL_SETTINGS_KEY", gallazaMainViewModel.gallazaInternalSettings)
        gallazaMainViewModel.restoreData.set("GALLAZA_INITIAL_LOADING_KEY", gallazaMainViewModel.initialLoadingData)
        gallazaMainViewModel.restoreData.set("GALLAZA_LAST_ONDESTROY_LOG_KEY", gallazaMainViewModel.gallazaLoggingHandler.lastOpenedFragment)
    }
}
