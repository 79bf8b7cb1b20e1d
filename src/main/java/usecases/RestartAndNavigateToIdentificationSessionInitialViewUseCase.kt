package usecases

import app.flow.RestartListener
import app.gallaza.viewmodel.GallazaFlowViewModel
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

/** Restarts the identification: the flow goes back to the identification session's first screen. */
class RestartAndNavigateToIdentificationSessionInitialViewUseCase(
    private val gallazaMainViewModel: GallazaFlowViewModel,
) : RestartListener {
    override fun onRestart() {
        gallazaMainViewModel.navigation.showIdentificationSessionInitial.value = Event(true)
    }
}
