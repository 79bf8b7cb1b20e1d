package usecases

import app.gallaza.viewmodel.GallazaFlowViewModel
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

/** Closes the screens that sit over the identification session's first screen, so the flow can start over. */
interface RemoveFragmentsBySDKRequirementsUseCase {
    fun removeFragments()
}

/** Posts `false` to each closable screen's navigation event: its toggle removes the screen when it is shown. */
class RemoveFragmentsBySDKRequirementsUseCaseImpl(
    private val gallazaMainViewModel: GallazaFlowViewModel,
) : RemoveFragmentsBySDKRequirementsUseCase {
    override fun removeFragments() {
        with(gallazaMainViewModel.navigation) {
            showCameraSession.value = Event(false)
            showFaceCameraSession.value = Event(false)
            navigateToConfirmationView.value = Event(false)
            showOnboarding.value = Event(false)
            selectDocument.value = Event(false)
        }
    }
}
