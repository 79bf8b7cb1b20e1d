package app.flow

import app.di2.MainScreenHolder
import app.gallaza.viewmodel.GallazaFlowViewModel
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity

class ResultObserverBinder(
    val activity: DIProvidingBaseActivity?,
    val gallazaMainViewModel: GallazaFlowViewModel,
    val jalvoLiaLivenessUseCaseProvider: MainScreenHolder
) : ResultObserverSetup {
    /**
     * Registers a new LivenessResultObserver each time run is called, using activity as the
     * lifecycle owner.
     */
    override fun run() {
        gallazaMainViewModel.livenessResultEvent.observe(activity, LivenessResultObserver(this))
    }
}
