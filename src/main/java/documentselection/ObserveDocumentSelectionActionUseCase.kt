package documentselection

import app.gallaza.viewmodel.GallazaFlowViewModel
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import di.providers.ActivityPresenterHolder

/** Moves the flow on once a document is chosen (GallazaMainActivity starts it in onCreate). */
interface ObserveDocumentSelectionActionUseCase {
    fun execute()
}

/**
 * A chosen document starts the partner's ID check when it uses one; otherwise the confirmation
 * (instructions) screen of the document shows.
 */
class ObserveDocumentSelectionActionUseCaseImpl(
    private val activity: DIProvidingBaseActivity,
    private val gallazaMainViewModel: GallazaFlowViewModel,
    private val zoomIdCheckUseCaseProvider: ActivityPresenterHolder,
) : ObserveDocumentSelectionActionUseCase {
    override fun execute() {
        gallazaMainViewModel.currentDocumentStore.observe(activity) { document ->
            val flowController = gallazaMainViewModel.identificationUserDetailsService
            if (document == null || flowController == null) return@observe
            if (flowController.partnerInfo.useZoomIdCheck) {
                zoomIdCheckUseCaseProvider.activityPresenter.initialize(flowController.zoomInitialization)
            } else {
                gallazaMainViewModel.navigation.navigateToConfirmationView.value = Event(true)
            }
        }
    }
}
