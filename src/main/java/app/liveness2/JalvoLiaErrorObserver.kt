/*
 * Routes liveness errors from the liveness view model to one of two handlers, chosen for each
 * event by the face-authentication flag in the main view model's settings. The observation is tied
 * to the activity's lifecycle, so observeErrors must be called once the activity can own an
 * observer.
 */
package app.liveness2

import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.EventObserver
import com.gallaza.gallazaSdk.liveness.data.models.JalvoLiaError
import app.gallaza.viewmodel.GallazaFlowViewModel
import app.liveness.LivenessViewModel
import faceauth2.FaceAuthViewModel

class JalvoLiaErrorObserver(
    private val activity: DIProvidingBaseActivity,
    private val gallazaMainViewModel: GallazaFlowViewModel,
    private val faceAuthenticationViewModel: FaceAuthViewModel,
    private val livenessViewModel: LivenessViewModel
) : ErrorObserverBinder {

    override fun observeErrors() {
        val errorObserver = EventObserver { event: JalvoLiaError ->
            if (gallazaMainViewModel.gallazaSettings.faceAuthenticationInitialization.isFaceAuthentication) {
                // Status errors have no throwable, so each branch wraps the status name in a new
                // Throwable.
                when (event) {
                    is JalvoLiaError.JalvoLiaStatus -> faceAuthenticationViewModel.errorEvent.value = Event(Throwable(event.status.name))
                    is JalvoLiaError.GeneralError -> faceAuthenticationViewModel.errorEvent.value = Event(event.throwable)
                }
            } else {
                when (event) {
                    is JalvoLiaError.JalvoLiaStatus -> gallazaMainViewModel.errorHandler.handleError(null, Throwable(event.status.name))
                    is JalvoLiaError.GeneralError -> gallazaMainViewModel.errorHandler.handleError(null, event.throwable)
                }
            }
        }

        livenessViewModel.errorLiveData.observe(activity, errorObserver)
    }
}
