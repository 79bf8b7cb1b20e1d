/*
 * Reports a failed NFC reading to the server and updates the NFC step around the request. Like the
 * NFC data upload, it marks the step LOADING, sends through APIService on the io scheduler with
 * the same retry settings, observes on main and keeps the subscription in the shared
 * CompositeDisposable. Unlike it, a successful response completes the step only for a final
 * reading failure.
 */
package app.nfc

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoUploadResultModel
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.garvelio.presentation.state.GarveLioUploadedPhotosState.GarveLioStatus
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingFailedRequestModel
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingFailedStatus
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.session.CoroutineProvider
import fn.c_2
import identification.flow.IdentificationController
import app.camera.session.CameraSessionController
import identification.results.UploadStatusController
import okhttp3.ResponseBody

/**
 * Implementation of [NfcReadingFailedListener]
 */
internal class NfcReadingFailedHandler(
    private val apiService: APIService,
    private val disposable: CompositeDisposable,
    private val rxJavaUtils: CoroutineProvider,
    private val errorHandler: IdentificationController,
    private val sessionData: CameraSessionController,
    private val loggingHandler: GallazaInternalLoggingHandlerUseCase,
    private val uploadedPhotosState: UploadStatusController
) : NfcReadingFailedListener {

    override fun onNfcReadingFailed(nfcData: NFCReadingFailedRequestModel, isFinalNfcReadingFailed: Boolean) {
        // The step goes to LOADING for every report, even ones whose response will not complete
        // the step.
        uploadedPhotosState.updateStepStatus(
            Step.NFC.jsonName,
            GarveLioStatus.LOADING
        )
        loggingHandler.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - nfc/failed")
        val request = apiService.setNFCReadingFailed(nfcData)
            .subscribeOn(rxJavaUtils.io)
            .retryWhenError(5, 5L, false)
            .observeOn(rxJavaUtils.main)
        val observer = c_2<ResponseBody>(
            {
                loggingHandler.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - nfc/failed")

                // Example: status ReadingFailed with isFinalNfcReadingFailed false, or any other
                // status, only logs completion, so the step stays LOADING as set above; only a
                // final ReadingFailed submits the step and marks it SUCCESS.
                if (nfcData.status == NFCReadingFailedStatus.ReadingFailed.rawValue && isFinalNfcReadingFailed) {
                    sessionData.submitPhoto(
                        PhotoUploadResultModel(true, true),
                        Step.NFC.jsonName,
                        SkipAnalysisEnum.Success,
                    )
                    uploadedPhotosState.updateStepStatus(
                        Step.NFC.jsonName,
                        GarveLioStatus.SUCCESS
                    )
                }
            },
            {
                // Errors go to the identification controller with a null first argument; the step
                // status is not changed here.
                errorHandler.handleError(null, it)
            }
        )
        request.subscribe(observer)
        // Adding the observer to the composite lets disposing it cancel a pending report.
        disposable.add(observer)
    }
}
