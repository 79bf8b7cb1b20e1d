package app.confirmation.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.confirmation.data.ConfirmationState
import com.gallaza.gallazaSdk.features.confirmation.ui.state.CameraOnBoardingScreenButtonState
import com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel.ConfirmationDocumentDataUIViewModel
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import identity.ui.IdentificationStepTextViewModel
import com.gallaza.gallazaSdk.features.confirmation.consts.ConstsOnBoardingView
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfo

/** The confirmation and onboarding screens' state: the document shown, its rows, the continue button. */
internal class ConfirmationViewModel : ViewModel() {
    var confirmationState: ConfirmationState? = null
    val documentDataUi = MutableLiveData<ConfirmationDocumentDataUIViewModel>()
    /** The continue button: disabled with its countdown title, or enabled. */
    val buttonState = MutableLiveData<Event<CameraOnBoardingScreenButtonState>>()
    /** The onboarding screen's title and description texts for the current step. */
    val titleState: MutableState<IdentificationStepTextViewModel> = mutableStateOf(IdentificationStepTextViewModel.StepTextNotDefined("", 0))

    /** Seconds the onboarding video of [step] plays before continue is enabled: liveness, face or document. */
    fun getStepNumber(step: String, partnerInfo: PartnerInfo): Int = when {
        step == Step.FACE.jsonName && partnerInfo.zoomLiveliness -> ConstsOnBoardingView.cameraOnBoardingLivenessWaitingDuration
        step == Step.FACE.jsonName -> ConstsOnBoardingView.cameraOnBoardingFaceWaitingDuration
        else -> ConstsOnBoardingView.cameraOnBoardingDocumentWaitingDuration
    }
}
