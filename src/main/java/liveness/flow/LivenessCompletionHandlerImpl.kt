/*
 * Finishes the liveness step in a fixed order. It clears the pending identification result, stops
 * the inactivity timer and closes the loading dialog, then advances the current document flow past
 * its simple steps and asks the view model to navigate.
 */
package liveness.flow

import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import app.flow4.Step2
import app.gallaza.viewmodel.GallazaFlowViewModel

class LivenessCompletionHandlerImpl(
    private val viewModel: GallazaFlowViewModel,
    private val alertUseCase: LivenessIdCheckAlertUseCase,
) : LivenessCompletionHandler {

    override fun onLivenessCompleted() {
        viewModel.diProvider.identificationResultController.emitEmpty()
        viewModel.inactivityTimer.timer.cancel()
        alertUseCase.getAlertDialog()?.dismiss()

        // Throws a NullPointerException when no document flow is stored yet.
        val currentFlow = viewModel.currentDocumentStore.value!!
        // NFC and MIRALIA steps are not counted. For example, [simple, NFC, simple] moves next
        // twice.
        val nextFlow = currentFlow.steps.filter { it.name != Step.NFC.jsonName && it.name != Step.MIRALIA.jsonName }

        for (elem in nextFlow) {
            if (elem is Step2.SimpleStep) {
                currentFlow.moveToNext()
            }
        }
        viewModel.navigate()
    }
}
