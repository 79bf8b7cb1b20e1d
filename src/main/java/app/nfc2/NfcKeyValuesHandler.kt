/*
 * Reacts to the chip key values delivered for the NFC step, choosing its action by their status.
 * Finished keys are stored on the fragment, reader mode is switched on in the host activity and
 * the status UI shows the keys as received. CannotAnalise marks the NFC step successful, reports a
 * failure only when NFC is not required, and schedules a_2 on the fragment's UI handler. Every
 * other status is ignored.
 */
package app.nfc2

import com.google.android.material.timepicker.a_2
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoUploadResultModel
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.garvelio.presentation.state.GarveLioUploadedPhotosState
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCKeyValuesResponseStatus
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingFailedRequestModel
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingFailedStatus
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingKeyValuesModel
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingStatus
import runnables.NfcReaderModeRunnable

class NfcKeyValuesHandler(private val fragment: NfcReadingFragment) : (NFCReadingKeyValuesModel) -> Unit {
    override fun invoke(values: NFCReadingKeyValuesModel) {
        when (values.status) {
            NFCKeyValuesResponseStatus.Finished -> {
                // Storing the keys here is what lets NfcTagHandler start reading a tagged chip;
                // until then it only shows a snackbar. The cast on the next line throws if the
                // fragment has no activity or one of another type.
                fragment.keyValues = values
                (fragment.activity as GallazaMainActivity).enableReaderMode()
                // Only when navigation is flagged as delayed is an NfcReaderModeRunnable posted on
                // delayHandler, 4500 ms later; the status update below runs either way.
                if (fragment.gallazaMainViewModel.nfcNavigationDelayed) {
                    fragment.delayHandler.postDelayed(
                        NfcReaderModeRunnable(fragment, 2),
                        4500
                    )
                }

                fragment.updateStatusUi(NFCReadingStatus.KeyHasBeenReceived)
            }
            NFCKeyValuesResponseStatus.CannotAnalise -> {
                val flow = fragment.gallazaMainViewModel.identificationUserDetailsService
                // A null flow or null partnerInfo counts as not required, because the safe-call
                // chain then yields null, which is not equal to true.
                val nfcRequired = flow?.partnerInfo?.nfcRequired == true
                if(!nfcRequired) {
                    // The failure is reported with InitFailed status and the session auth token
                    // only when NFC is optional.
                    fragment.gallazaMainViewModel.setNFCReadingFailedUseCase.onNfcReadingFailed(NFCReadingFailedRequestModel(fragment.gallazaMainViewModel.gallazaSettings.authToken, NFCReadingFailedStatus.InitFailed.rawValue), true)
                }

                // Whether or not a failure was reported, the NFC step is marked SUCCESS and
                // submitted as a successful photo with SkipAnalysisEnum.Success, so the step
                // counts as passed without chip data.
                fragment.gallazaMainViewModel.diProvider.networkStore.updateStepStatus(Step.NFC.jsonName, GarveLioUploadedPhotosState.GarveLioStatus.SUCCESS)
                fragment.gallazaMainViewModel.cameraSessionController?.submitPhoto(PhotoUploadResultModel(true, true), Step.NFC.jsonName, SkipAnalysisEnum.Success)

                fragment.updateStatusUi(NFCReadingStatus.KeyCouldNotBeReceived)
                // a_2 runs on uiHandler 1600 ms after the status text has changed.
                fragment.uiHandler.postDelayed(
                    a_2(fragment, 2),
                    1600
                )
            }
            else -> {}
        }
    }
}
