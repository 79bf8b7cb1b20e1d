/*
 * Uploads a PDF to storage and, on a response, marks the result as uploaded and hands it to the
 * camera session controller as a photo for the model's step, while errors go to the identification
 * controller. The request goes through retryWhenError, results are observed on the provider's main
 * scheduler, and the subscription is held in the shared CompositeDisposable.
 */
package app.network

import app.camera.session.CameraSessionController
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoUploadResultModel
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.PdfUploadModel
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import identification.flow.IdentificationController
import app.session.CoroutineProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable

class PdfUploaderImpl(
    private val apiService: APIService,
    private val rxJavaUtils: CoroutineProvider,
    private val compositeDisposable: CompositeDisposable,
    private val storeIdentificationSessionData: CameraSessionController,
    private val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    private val handleErrorUseCase: IdentificationController,
) : PdfUploader {
    override fun uploadPdf(pdfUploadModel: PdfUploadModel, skipAnalysis: SkipAnalysisEnum) {
        gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - storage/store/pdf-v2")

        // The first lambda handles each upload result and the second any error, which handleError
        // receives with a null first argument.
        val observer = fn.c_2<PhotoUploadResultModel>({
            it.isImageUploaded = true

            gallazaInternalLoggingHandlerUseCase.logEvent(
                GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                "finished - storage/store/pdf-v2"
            )

            // step must be set on the model or this throws NullPointerException; a result with
            // success true is submitted as SkipAnalysisEnum.Success, otherwise the caller's
            // skipAnalysis is used.
            pdfUploadModel.step!!.run {
                storeIdentificationSessionData.submitPhoto(
                    it, this, if (it.success)
                        SkipAnalysisEnum.Success
                    else skipAnalysis
                )
            }
        }, { handleErrorUseCase.handleError(null, it) })

        apiService.storeUploadPdf(pdfUploadModel).subscribeOn(rxJavaUtils.main).retryWhenError(5, 5L, false)
            .observeOn(rxJavaUtils.main)
            .subscribe(observer)
        observer.run { compositeDisposable.add(this) }
    }
}
