/*
 * Ties the loading dialog to view-state events from the flow view model, observed for the
 * lifecycle of the activity. Loading shows the dialog and Started dismisses it.
 */
package liveness.flow

import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.EventObserver
import app.state2.ViewState
import app.gallaza.viewmodel.GallazaFlowViewModel

class LivenessEventObserver(
    private val activity: DIProvidingBaseActivity,
    private val viewModel: GallazaFlowViewModel,
    private val alertUseCase: LivenessIdCheckAlertUseCase,
) : LivenessEventCallback {

    override fun observeEvents() {
        viewModel.eventLiveData.observe(
            activity,
            EventObserver { viewState ->
                when (viewState) {
                    ViewState.Started -> {
                        alertUseCase.getAlertDialog()?.dismiss()
                    }

                    // Showing does nothing while the dialog is already on screen, so repeated
                    // Loading events do not stack dialogs. All other states are ignored.
                    ViewState.Loading -> {
                        alertUseCase.showLoadingDialog()
                    }

                    else -> {}
                }
            },
        )
    }
}
