package app.ui.callbacks

import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import app.camerasession.state.PhotoValidationStep

class ZoomSuccessHandler(private val activity: GallazaMainActivity) :
    Function2<PhotoValidationStep, SkipAnalysisEnum, Unit> {

    override fun invoke(
        step: PhotoValidationStep,
        skipAnalysis: SkipAnalysisEnum,
    ) {
        // Observation starts before the session resumes and the view model navigates.
        activity.observeZoomSuccessResponseUseCase.observeZoomResults()
        activity.gallazaMainViewModel.apply {
            // With no session controller the resume is skipped, but navigate() still runs.
            cameraSessionController.resumeSession()
            navigate()
        }
    }
}
