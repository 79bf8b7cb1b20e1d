/*
 * Handles each response that reaches the subscriber. A successful one is recorded as a passed EID
 * step, in both the camera session store and the uploaded-photos state. Every response, successful
 * or not, is then published to the presenter's LiveData.
 */
package app.digitid.session

import app.digitid.model.DigitIdStatusResponse
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoUploadResultModel
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.garvelio.presentation.state.GarveLioUploadedPhotosState

internal class SuccessHandler(private val presenter: DigitIdVerificationPresenter) :
    (DigitIdStatusResponse) -> Unit {
    override fun invoke(digitIdStatusResponse: DigitIdStatusResponse) {
        // Null counts as not successful here, the same rule SuccessCheckMapper applies.
        if (digitIdStatusResponse.success == true) {
            presenter.storeIdentificationSessionData.submitPhoto(
                PhotoUploadResultModel(true, true),
                Step.EID.jsonName,
                SkipAnalysisEnum.Success
            )

            presenter.storeUploadedPhotosStateUseCase.updateStepStatus(
                Step.EID.jsonName,
                GarveLioUploadedPhotosState.GarveLioStatus.SUCCESS
            )
        }

        // setValue must run on the main thread, which the presenter's observeOn on the main
        // scheduler provides.
        presenter.resultLiveData.setValue(Event(digitIdStatusResponse))
    }
}
