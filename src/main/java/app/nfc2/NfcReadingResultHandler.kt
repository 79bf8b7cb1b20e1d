/*
 * Dispatches each NFC reading outcome to the matching reporting, logging and UI work on the
 * fragment. A success forwards the chip data groups for processing; a failure either passes the
 * step for a secure partner with optional NFC or reports it as failed; a timeout is reported and
 * opens the timeout screen through a navigation event. A lost connection requests the chip key
 * again, and a mismatch only updates the UI. Most branches set a status on the fragment and then
 * post a runnable on uiHandler 1600 ms later, so the status shows before that runnable runs.
 */
package app.nfc2

import callbacks.NfcMissMatchRunnable
import callbacks.NfcReadingErrorRunnable
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoUploadResultModel
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.garvelio.presentation.state.GarveLioUploadedPhotosState
import com.gallaza.gallazaSdk.navigation.domain.models.NFCOptionalFlowType
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCDataModel
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingFailedRequestModel
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingFailedStatus
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingStatus
import com.gallaza.gallazaSdk.nfcreading.ui.uiviewmodel.NFCReadingResult
import tasks.NfcReadingFinishedRunnable

class NfcReadingResultHandler(private val fragment: NfcReadingFragment) : (NFCReadingResult) -> Unit {
    override fun invoke(nfcResult: NFCReadingResult) {

        // Success is matched by type because it carries the data groups; the other outcomes are
        // compared by equality as single values.
        if(nfcResult is NFCReadingResult.NFCReadingSucceeded) {
            fragment.loggingUseCase?.logEvent(GallazaLoggingTypeEnum.NFCSCREEN.tag, "readingSucceeded")

            // All eight chip data groups go out in one NFCDataModel with the auth token, in the
            // order dg1, dg2, dg11, dg12, dg14, dg15, com, sod.
            fragment.gallazaMainViewModel.sendNFCDataGroupsUseCase.processNfcData(
                NFCDataModel(
                    fragment.gallazaMainViewModel.gallazaSettings.authToken,
                    nfcResult.dg1,
                    nfcResult.dg2,
                    nfcResult.dg11,
                    nfcResult.dg12,
                    nfcResult.dg14,
                    nfcResult.dg15,
                    nfcResult.com,
                    nfcResult.sod,
                )
            )
            fragment.updateStatusUi(NFCReadingStatus.NFCReadingFinished)
            // NfcReadingFinishedRunnable runs on uiHandler 1600 ms after the finished status is
            // shown.
            fragment.uiHandler.postDelayed(NfcReadingFinishedRunnable(fragment, 1), 1600)

        } else if(nfcResult == NFCReadingResult.NFCReadingFailed) {
            fragment.loggingUseCase?.logEvent(GallazaLoggingTypeEnum.NFCSCREEN.tag, "readingFailed")

            val viewModel = fragment.gallazaMainViewModel
            val flow = viewModel.identificationUserDetailsService
            // handled stays false unless the secure-partner branch below runs, so every other
            // failed read is reported as ReadingFailed.
            var handled = false
            // for secure partners an optional NFC step is marked as passed instead of being reported as failed
            if (flow != null && flow.partnerInfo.nfcOptional && flow.nfcFlowType == NFCOptionalFlowType.NFC_READING) {
                if(viewModel.identificationUserDetailsService!!.partnerInfo.isPartnerSecure) {
                    viewModel.cameraSessionController?.submitPhoto(
                        PhotoUploadResultModel(true, true),
                        Step.NFC.jsonName,
                        SkipAnalysisEnum.Success)


                    // Both the photo submission and the SUCCESS step status are recorded, the same
                    // pair the timeout continue action records.
                    viewModel.diProvider.networkStore.updateStepStatus(Step.NFC.jsonName, GarveLioUploadedPhotosState.GarveLioStatus.SUCCESS)

                    handled = true
                }
            }
            // For example, an optional NFC_READING flow whose partner is not secure still reaches
            // this report, as does any flow where NFC is not optional.
            if (!handled) {
                viewModel.setNFCReadingFailedUseCase.onNfcReadingFailed(NFCReadingFailedRequestModel(viewModel.gallazaSettings.authToken, NFCReadingFailedStatus.ReadingFailed.rawValue), true)
            }

            // The error status and NfcReadingErrorRunnable follow on both paths, whether the step
            // was passed or reported as failed.
            fragment.updateStatusUi(NFCReadingStatus.NFCReadingError)
            fragment.uiHandler.postDelayed(NfcReadingErrorRunnable(fragment, 3), 1600)

        } else if(nfcResult == NFCReadingResult.NFCReadingTimeOut) {
            // A timeout is always reported, with no optional or secure-partner check, and it sets
            // no status text here.
            fragment.gallazaMainViewModel.setNFCReadingFailedUseCase.onNfcReadingFailed(
                NFCReadingFailedRequestModel(
                    fragment.gallazaMainViewModel.gallazaSettings.authToken,
                    NFCReadingFailedStatus.Timeout.rawValue
                ), true
            )
            fragment.loggingUseCase?.logEvent(GallazaLoggingTypeEnum.NFCSCREEN.tag, "timeOutOccured")
            // The timeout screen is requested by posting a one-shot Event on the navigation's
            // showNfcTimeout value instead of scheduling a runnable.
            fragment.gallazaMainViewModel.navigation.showNfcTimeout.setValue(Event(true))

        } else if(nfcResult == NFCReadingResult.NFCReadingConnectionLost) {
            fragment.loggingUseCase?.logEvent(GallazaLoggingTypeEnum.NFCSCREEN.tag, "Connection lost")
            // A lost connection is not reported as a failure; the fragment asks for the chip key
            // again.
            fragment.requestNfcKey()

        } else if(nfcResult == NFCReadingResult.NFCReadingNotImplemented) {
            // nothing to do
        } else if(nfcResult == NFCReadingResult.NFCReadingMissMatch) {
            fragment.loggingUseCase?.logEvent(GallazaLoggingTypeEnum.NFCSCREEN.tag, "reading missmatch")
            fragment.updateStatusUi(NFCReadingStatus.NFCReadingMissMatch)
            // Like the other failure branches, the mismatch status is shown first and
            // NfcMissMatchRunnable follows 1600 ms later.
            fragment.uiHandler.postDelayed(NfcMissMatchRunnable(fragment, 1), 1600)

        }
    }
}
