/*
 * Sends an encoded photo to one of two endpoints chosen by isNewUpload and reports each result to
 * the camera session store. Both branches build a StreamPost with the auth token and a
 * skip-analysis flag, log a start event, subscribe on the io scheduler with callbacks observed on
 * the main one, and add the subscription to the library-lifecycle CompositeDisposable. Results are
 * logged, successes notify GallazaUserFlowController, and every result reaches submitPhoto; errors
 * go to handleError with null as first argument.
 */
package photoupload

import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaUserFlowController
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoUploadResultModel
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.StreamPost
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import app.camera.session.CameraSessionController
import app.flow2.FlowController
import app.session.CoroutineProvider
import app.session.FileUploader
import identification.flow.IdentificationController
import fn.c_2
import io.reactivex.rxjava3.disposables.CompositeDisposable

class UploadPhotoToLegacyUseCaseImpl(
    private val apiService: APIService,
    private val libraryLifecycleDisposable: CompositeDisposable,
    private val handleErrorUseCase: IdentificationController,
    private val storeIdentificationSessionData: CameraSessionController,
    private val identificationSession: FlowController,
    private val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    private val rxJavaUtils: CoroutineProvider,
    private val internalStorageManager: FileUploader
) : UploadPhotoToLegacyUseCase {

    override fun execute(
        base64: String,
        step: String,
        isNewUpload: Boolean,
        skipAnalysis: SkipAnalysisEnum,
        sessionId: String?,
        metadata: String?
    ) {
        // New uploads send null session id and metadata; the other branch fills both in.
        if (isNewUpload) {
            val streamPost = StreamPost(
                identificationSession.settings.authToken,
                base64,
                step,
                when (skipAnalysis) {
                    // Only NotSkip and Skip become an explicit flag; Success and Failure send null
                    // instead.
                    SkipAnalysisEnum.NotSkip -> false
                    SkipAnalysisEnum.Skip -> true
                    SkipAnalysisEnum.Success -> null
                    SkipAnalysisEnum.Failure -> null
                },
                null,
                null
            )

            // Paired with the finished event in the first lambda; the error lambda logs no
            // finished event.
            gallazaInternalLoggingHandlerUseCase.logEvent(
                GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                "started - storage/store/upload-v4"
            )
            // Nothing is sent until subscribe below; subscribeOn puts the network call on the io
            // scheduler and observeOn runs the lambdas on the main one.
            val request = apiService.streamUploadPhotoNewObservable(streamPost)
                .retryWhenError(5, 5, false)
                .subscribeOn(rxJavaUtils.io)
                .observeOn(rxJavaUtils.main)
            val observer = c_2<PhotoUploadResultModel>({ result ->

                gallazaInternalLoggingHandlerUseCase.logEvent(
                    GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                    "finished - storage/store/upload-v4"
                )

                if (result.success) {
                    GallazaUserFlowController.onPhotoUploaded(base64, step)
                }

                // A successful result is submitted as Success whatever skipAnalysis was; otherwise
                // the caller's value passes through, e.g. a failed upload with Skip is submitted
                // as Skip.
                storeIdentificationSessionData.submitPhoto(
                    result,
                    step,
                    if (result.success) SkipAnalysisEnum.Success else skipAnalysis
                )
            }, { handleErrorUseCase.handleError(null, it) })
            // Subscribe and keep the subscription so it is disposed with the library lifecycle
            request.subscribe(observer)
            libraryLifecycleDisposable.add(observer)
        } else {
            // Same request shape as the new-upload branch, but carrying the session id and
            // metadata.
            val streamPost = StreamPost(
                identificationSession.settings.authToken,
                base64,
                step,
                when (skipAnalysis) {
                    SkipAnalysisEnum.NotSkip -> false
                    SkipAnalysisEnum.Skip -> true
                    SkipAnalysisEnum.Success -> null
                    SkipAnalysisEnum.Failure -> null
                },
                sessionId ?: "",
                metadata
            )

            gallazaInternalLoggingHandlerUseCase.logEvent(
                GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                "started - storage/store/stream-v4"
            )

            val request = apiService.streamPhotoNewObservable(streamPost)
                .retryWhenError(5, 5, false)
                .subscribeOn(rxJavaUtils.io)
                .observeOn(rxJavaUtils.main)
            val observer = c_2<PhotoUploadResultModel>({ result ->

                gallazaInternalLoggingHandlerUseCase.logEvent(
                    GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                    "finished - storage/store/stream-v4"
                )

                if (result.success) {
                    GallazaUserFlowController.onPhotoUploaded(base64, step)
                    // Only this branch deletes the step's zip, and only after a successful result.
                    internalStorageManager.deleteZip(step)
                }

                // Checked separately from success, and comparing with false means a null
                // requestValid logs nothing; the errorMessage's en text is logged, or a fixed text
                // when absent.
                if (result.requestValid == false) {
                    val message = result.errorMessage?.en ?: "validation failed"
                    gallazaInternalLoggingHandlerUseCase.logEvent(
                        GallazaLoggingTypeEnum.ERROREVENT.tag, message,
                        Throwable(message)
                    )
                }

                // Runs after both log steps, so the store gets the result whether or not the
                // request was valid.
                storeIdentificationSessionData.submitPhoto(
                    result,
                    step,
                    if (result.success) SkipAnalysisEnum.Success else skipAnalysis
                )
            }, { handleErrorUseCase.handleError(null, it) })
            request.subscribe(observer)
            libraryLifecycleDisposable.add(observer)
        }

    }
}
