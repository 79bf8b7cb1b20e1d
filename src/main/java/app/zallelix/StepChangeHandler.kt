/*
 * Validation-dialog callback that resumes the camera session only for Liveness steps and then
 * confirms the capture with the chosen skip option. Afterwards it posts SessionConfigTask on the
 * fragment's mainHandler after 200 ms, so onDestroyView can cancel it.
 */
package app.zallelix

import app.camerasession.state.PhotoValidationStep
import app.sydevio.SessionConfigTask
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum

internal class StepChangeHandler(private val fragment: DocumentPhotoResultFragment) : (PhotoValidationStep, SkipAnalysisEnum) -> Unit {

    override fun invoke(validationStep: PhotoValidationStep, skipAnalysis: SkipAnalysisEnum) {

        fragment.run {
            if (validationStep is PhotoValidationStep.Liveness) {
                gallazaMainViewModel.cameraSessionController?.resumeSession()
            }
            confirmCurrentCapture(skipAnalysis)
            mainHandler.postDelayed(SessionConfigTask(this, 1), 200)
        }
    }
}
