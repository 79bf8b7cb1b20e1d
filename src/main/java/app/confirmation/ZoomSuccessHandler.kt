/*
 * Accepts a validation step and a skip-analysis value as its function type requires, but reads
 * neither. The activity cast requires the fragment to be hosted by a DIProvidingBaseActivity.
 */
package app.confirmation

import app.camerasession.state.PhotoValidationStep
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

// Handles a successful Zoom liveness result: notifies the activity's use case, resumes the camera session and navigates.
internal class ZoomSuccessHandler(
    private val fragment: OnboardingFragment
) : Function2<PhotoValidationStep, SkipAnalysisEnum, Unit> {

    override fun invoke(step: PhotoValidationStep, skipAnalysisEnum: SkipAnalysisEnum) {
        (fragment.activity as DIProvidingBaseActivity)
            .observeZoomSuccessResponseUseCase
            .onSuccess()
        fragment.gallazaMainViewModel.apply {
            cameraSessionController.resumeSession()
            navigate()
            // The event is set last, after the resume and navigation calls have returned.
            zoomSuccessEvent.value = Event(true)
        }
    }
}
