package viewmodels

import app.gallaza.viewmodel.GallazaFlowViewModel

/**
 * The splash's callback once the Smart Engines bundle is on the device (its path given): kind 1 goes on with the
 * initial loading data the splash stored.
 */
class FlowViewModelLambda(private val viewModel: GallazaFlowViewModel, private val kind: Int) : (String) -> Unit {
    override fun invoke(path: String) {
        when (kind) {
            1 -> viewModel.handleInitialLoadingData(viewModel.initialLoadingData!!)
        }
    }
}
