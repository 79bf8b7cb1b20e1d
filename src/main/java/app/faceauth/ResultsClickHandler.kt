package app.faceauth

import app.gallaza.viewmodel.GallazaFlowViewModel
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

// Mode 0 handles the results continue click; any other mode publishes a file path on the main view model.
class ResultsClickHandler(val target: Any, val mode: Int) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                ((target as FaceAuthenticationResultsFragment).activity as DIProvidingBaseActivity).deliverFaceAuthenticationResults.finishWithResult()
            }

            else -> {
                // These casts assume a non-zero mode comes with a String value and an
                // GallazaFlowViewModel target. Any other types throw.
                val path = value as String
                val viewModel = target as GallazaFlowViewModel
                viewModel.navigation.stringEvent.value = Event(path)
                // The path is published before navigating to nextStep.
                viewModel.navigate()
            }
        }
    }
}
