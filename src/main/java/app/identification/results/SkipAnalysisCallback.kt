package app.identification.results

import app.camerasession.state.PhotoValidationStep
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity

internal class SkipAnalysisCallback(private val fragment: GarveLioFragment) :
    (PhotoValidationStep, SkipAnalysisEnum) -> Unit {

    /**
     * Both arguments are ignored. The cast throws if the hosting activity is null or not a
     * DIProvidingBaseActivity.
     */
    override fun invoke(validationStep: PhotoValidationStep, skipAnalysis: SkipAnalysisEnum) {
        (fragment.activity as DIProvidingBaseActivity).observeZoomSuccessResponseUseCase.observeZoomResults()
        fragment.mainViewModel.cameraSessionController.resumeSession()
        fragment.mainViewModel.navigate()
    }
}
