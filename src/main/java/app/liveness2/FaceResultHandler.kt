/*
 * Connects the liveness view model's result event to the main flow. observeZoomResults registers
 * an observer bound to the activity's lifecycle. When a true event arrives while a current
 * document exists, the observer logs, resets the event to false, submits a passing FACE result
 * through onSuccess and then navigates. Each call registers another observer, so calling it twice
 * handles every result twice.
 */
package app.liveness2

import app.gallaza.viewmodel.GallazaFlowViewModel
import app.liveness.LivenessViewModel
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoUploadResultModel
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.EventObserver
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step

internal class FaceResultHandler(
    private val activity: DIProvidingBaseActivity,
    private val gallazaMainViewModel: GallazaFlowViewModel,
    private val livenessesViewModel: LivenessViewModel
) : LivenessResultListener {

    override fun onSuccess() {
        // Does nothing when cameraSessionController is null. The result is filed under the FACE
        // step's JSON name with SkipAnalysisEnum.Success.
        gallazaMainViewModel.cameraSessionController?.submitPhoto(
            PhotoUploadResultModel(true, true),
            Step.FACE.jsonName,
            SkipAnalysisEnum.Success
        )
    }

    override fun observeZoomResults() {
        // A partner that asks for liveness gets the liveness SDK set up (its licence, its session streams) as the session starts.
        if (gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.zoomLiveliness == true) {
            activity.jalvoLiaLivenessUseCaseProvider.startLiveness()
        }
        livenessesViewModel.boolEventLiveData
            .observe(activity, EventObserver<Boolean> { value ->
                if (value) {
                    // A true event that arrives with no current document is ignored and its value
                    // is not reset.
                    if (gallazaMainViewModel.currentDocumentStore.value != null) {
                        gallazaMainViewModel.gallazaLoggingHandler.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, "postZoomResults")
                        // Setting the value to false first means the observer's next delivery
                        // carries false, so the submit-and-navigate steps are not repeated.
                        // onSuccess runs before navigate, so the face result is submitted before
                        // leaving.
                        livenessesViewModel.boolEventLiveData.value = Event(false)
                        onSuccess()
                        gallazaMainViewModel.navigate()
                    }
                }
            })
    }
}
