/*
 * Uploads NFC read results to the server and tracks the NFC step status around the request. The
 * step is marked LOADING, the APIService call runs on the io scheduler with retries and is
 * observed on the main scheduler, and the outcome either records the NFC step as a successful
 * upload or goes to the identification error handler. Subscriptions are kept in the shared
 * CompositeDisposable.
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
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCDataModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.session.CoroutineProvider
import fn.c_2
import identification.flow.IdentificationController
import app.camera.session.CameraSessionController
import identification.results.UploadStatusController
import okhttp3.ResponseBody

/**
 * Class which implements listener of nfc reading.
 */
internal class NfcDataProcessor(
    private val apiService: APIService,
    private val disposable: CompositeDisposable,
    private val rxJavaUtils: CoroutineProvider,
    private val errorHandler: IdentificationController,
    private val sessionData: CameraSessionController,
    private val loggingHandler: GallazaInternalLoggingHandlerUseCase,
    private val uploadedPhotosState: UploadStatusController
) : NfcDataListener {

    override fun processNfcData(nfcData: NFCDataModel) {
        // Set before the request is built, so the step shows LOADING for the whole upload.
        uploadedPhotosState.updateStepStatus(
            Step.NFC.jsonName,
            GarveLioStatus.LOADING
        )
        loggingHandler.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - nfc/process")
        val request = apiService.sendNFCDataGroups(nfcData)
            .subscribeOn(rxJavaUtils.io)
            .retryWhenError(5, 5L, false)
            .observeOn(rxJavaUtils.main)
        // The first lambda logs completion, records the NFC step through submitPhoto and then
        // marks it SUCCESS; the second passes the throwable to handleError with a null first
        // argument and leaves the step status as LOADING in this class.
        val observer = c_2<ResponseBody>(
            {
                loggingHandler.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - nfc/process")
                sessionData.submitPhoto(
                    PhotoUploadResultModel(true, true),
                    Step.NFC.jsonName,
                    SkipAnalysisEnum.Success,
                )
                uploadedPhotosState.updateStepStatus(
                    Step.NFC.jsonName,
                    GarveLioStatus.SUCCESS
                )
            },
            {
                errorHandler.handleError(null, it)
            }
        )
        request.subscribe(observer)
        // Added after subscribing so that clearing or disposing the shared composite cancels the
        // in-flight request.
        disposable.add(observer)
    }

}
