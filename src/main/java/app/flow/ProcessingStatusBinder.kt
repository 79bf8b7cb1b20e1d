/*
 * On completion, attaches activity-scoped observers for the authentication result and for the
 * document retake signal, each only if that LiveData has no active observer yet.
 */
package app.flow

import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import app.listeners.AuthenticationResultViewModel
import app.gallaza.viewmodel.GallazaFlowViewModel

/** Registers the result observers on the activity. */
class ProcessingStatusBinder(
    val activity: DIProvidingBaseActivity,
    val resultViewModel: AuthenticationResultViewModel,
    val mainViewModel: GallazaFlowViewModel,
) : ActionCallback {

    /**
     * Observer built around this binder; it is registered in onComplete.
     */
    val statusObserver = ProcessingStatusObserver(this)

    override fun onComplete() {
        if (!resultViewModel.authenticationResult.hasActiveObservers()) {
            resultViewModel.authenticationResult.observe(activity, statusObserver)
        }

        val retakeLiveData = mainViewModel.diProvider.observeDocumentSelectionActionUseCase
        if (!retakeLiveData.hasActiveObservers()) {
            retakeLiveData.observe(activity) { shouldRetake ->
                if (shouldRetake == true) {
                    resultViewModel.launchRetakeFlow(activity)
                    // Clearing the value back to null stops the same true from launching the
                    // retake flow again on redelivery.
                    mainViewModel.diProvider.observeDocumentSelectionActionUseCase.value = null
                }
            }
        }
    }
}
