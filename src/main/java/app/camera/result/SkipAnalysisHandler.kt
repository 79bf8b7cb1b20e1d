/*
 * Called from observeResults with a step and a skip choice. It submits the current cropped result
 * together with that skip choice and the stored analysis data.
 */
package app.camera.result

import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import app.camerasession.state.PhotoValidationStep

class SkipAnalysisHandler(private val fragment: FacePhotoResultFragment) : (PhotoValidationStep, SkipAnalysisEnum) -> Unit {
    override fun invoke(step: PhotoValidationStep, skipAnalysis: SkipAnalysisEnum) {
        // Unlike submitPhoto, this path does not clear the face and photo states or pending
        // handler work before submitting.
        fragment.submitBitmap(
            fragment.croppingViewModel.createResult(fragment.currentStep.name),
            fragment.croppingViewModel.isFrontPhoto, skipAnalysis,
            fragment.cameraCroppingViewModel.analysisData
        )
    }
}
