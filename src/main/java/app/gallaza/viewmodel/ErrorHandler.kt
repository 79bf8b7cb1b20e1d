package app.gallaza.viewmodel

import com.gallaza.gallazaSdk.idenfycore.networking.Resource
import com.gallaza.gallazaSdk.idenfycore.networking.Status

/** A failed questionnaire request: the screen leaves its loading state and the flow's error handling takes over. */
class ErrorHandler(private val viewModel: GallazaFlowViewModel) : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        viewModel.uiState.stateLiveData.value = Resource(Status.ERROR, null)
        viewModel.errorHandler.handleError(viewModel.gallazaSettings.authToken, t)
    }
}
