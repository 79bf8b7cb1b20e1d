package bankverification

import android.content.Context
import app.gallaza.viewmodel.GallazaFlowViewModel

/**
 * Starts the identification session once the bank step is over (POST token/start-session unless
 * the session has started already); [perform]'s callback gets whether the questionnaire follows.
 */
class ActivateSessionStep(private val viewModel: GallazaFlowViewModel) {
    fun perform(context: Context, finish: (Boolean) -> Unit) {
        viewModel.startIdentificationSessionToAPIUseCase.start(
            true, viewModel.gallazaSettings.authToken!!, viewModel.disposables, finish
        )
    }
}
