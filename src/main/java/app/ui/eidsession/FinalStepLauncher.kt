/*
 * Turns the end of a document's steps into either an error post or one navigation event.
 */
package app.ui.eidsession

import app.gallaza.viewmodel.GallazaFlowViewModel
import app.identification.callbacks.AutoIdentificationListener
import com.gallaza.gallazaSdk.api.response.AutoIdentificationStatus
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

/** Ends the document's steps: records the automatic status, then shows the results (or the error). */
object FinalStepLauncher {
    fun startFinal(viewModel: GallazaFlowViewModel, status: AutoIdentificationStatus, manualReview: Boolean, error: GallazaError?) {
        // An error returns before the status is recorded, so neither screen is shown.
        if (error != null) {
            viewModel.postError(error)
            return
        }
        (viewModel.diProvider.configStore.loggingService as AutoIdentificationListener).onAutoIdentificationStatus(status)
        // Manual review shows the waiting screen instead of the results.
        if (manualReview) {
            viewModel.navigation.showManualWaiting.value = Event(true)
        } else {
            viewModel.navigation.showResults.value = Event(true)
        }
    }
}
