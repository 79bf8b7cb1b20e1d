/*
 * Handles a click on the NFC timeout screen by letting the flow continue past the NFC step. It
 * logs the press, advances the current document store to its next entry if one is set, records the
 * NFC step as a successful photo with SUCCESS status, and then navigates. The NFC step is thus
 * counted as passed after a timeout rather than being read again.
 */
package app.nfc2

import android.view.View
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoUploadResultModel
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.garvelio.presentation.state.GarveLioUploadedPhotosState

class NfcTimeoutContinueListener(private val fragment: NfcTimeOutFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.loggingHandler?.logEvent(GallazaLoggingTypeEnum.NFCTIMEOUT.tag, "continueButtonPressed")
        // When currentDocumentStore has no value, the move is skipped, but the step is still
        // recorded and navigation still runs.
        fragment.gallazaMainViewModel.currentDocumentStore.value?.moveToNext()

        fragment.gallazaMainViewModel.cameraSessionController?.submitPhoto(
            PhotoUploadResultModel(true, true),
            Step.NFC.jsonName,
            SkipAnalysisEnum.Success
        )

        fragment.gallazaMainViewModel.diProvider.networkStore.updateStepStatus(
            Step.NFC.jsonName,
            GarveLioUploadedPhotosState.GarveLioStatus.SUCCESS
        )

        // Navigation comes last, after the document store has moved and the step has been recorded
        // as successful.
        fragment.gallazaMainViewModel.navigate()
    }
}
