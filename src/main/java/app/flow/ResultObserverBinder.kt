/*
 * Subscribes a LivenessResultObserver, built around this binder, to the view model's liveness
 * result events, using the activity as lifecycle owner. run needs a non-null activity.
 */
package app.flow

import app.flow.LivenessStarter as MainScreenHolder
import app.gallaza.viewmodel.GallazaFlowViewModel
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity

class ResultObserverBinder(
    val activity: DIProvidingBaseActivity?,
    val gallazaMainViewModel: GallazaFlowViewModel,
    val jalvoLiaLivenessUseCaseProvider: MainScreenHolder
) : ResultObserverSetup {
    override fun run() {
        gallazaMainViewModel.livenessResultEvent.observe(activity!!, LivenessResultObserver(this))
    }
}
