package app.flow

import app.flow4.Step2
import app.gallaza.viewmodel.GallazaFlowViewModel
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.navigation.domain.models.NFCOptionalFlowType
import retake.toSteps

internal class RetakeStepsHandler(
    private val gallazaMainViewModel: GallazaFlowViewModel
) : Resettable {
    /**
     * Rebuilds the step list from the stored retake steps. The authentication result, its
     * retakeSteps, garveLioChecker, the service and cameraSessionController must all
     * be non-null, or this throws.
     */
    override fun resetState() {
        val authenticationResult =
            gallazaMainViewModel.storeIdentificationCallbackStatus.currentResult

        val ordinalSteps = authenticationResult!!.retakeSteps!!.toSteps()

        gallazaMainViewModel.garveLioChecker!!.storeSessionData.setRetakeSteps(authenticationResult!!.retakeSteps!!)

        val resetSteps = mutableListOf<Step2>()

        // Each step is stored under its toString name.
        ordinalSteps.forEach {
            resetSteps.add(Step2.SimpleStep(it.toString()))
        }

        // Retaking the eID step switches eID availability off.
        if (ordinalSteps.contains(Step.EID)) {
            gallazaMainViewModel.stepAvailability.eidEnabled = false
        }

        val identificationUserDetailsService =
            gallazaMainViewModel.identificationUserDetailsService!!
        // NFC is re-added only when its flow is neither turned off nor handled by a trusted service
        if (!authenticationResult.nfcFailed && authenticationResult.nfcRetry) {
            if (identificationUserDetailsService.nfcFlowType != NFCOptionalFlowType.NFC_OFF && identificationUserDetailsService.nfcFlowType != NFCOptionalFlowType.TRUSTED_SERVICE) {
                resetSteps.add(Step2.SimpleStep("NFC"))
            }
        } else if (identificationUserDetailsService.partnerInfo.nfcOptional && identificationUserDetailsService.nfcFlowType == NFCOptionalFlowType.NFC_READING) {
            // remove nfc step if it is in the steps
            (gallazaMainViewModel.currentDocumentStore.value?.originalSteps as? MutableList<Step2>)
                ?.removeAll { it.name == "NFC" }

            if (identificationUserDetailsService.partnerInfo.isPartnerSecure) {
                identificationUserDetailsService.nfcFlowType = NFCOptionalFlowType.TRUSTED_SERVICE
            } else {
                identificationUserDetailsService.nfcFlowType = NFCOptionalFlowType.NFC_OFF
            }
        }

        // The step list is replaced as a whole, and uploaded photo state is cleared, so the retake
        // starts without earlier uploads.
        gallazaMainViewModel.mainState.apply {
            gallazaMainViewModel.currentDocumentStore.value!!.apply { index = -1; steps = resetSteps; states = resetSteps.map { app.flow4.UploadState.WaitingToUpload(it) } }
            storeUploadedPhotosStateUseCase.clearPhotos()
        }

        gallazaMainViewModel.cameraSessionController!!.pauseSession()
    }
}
