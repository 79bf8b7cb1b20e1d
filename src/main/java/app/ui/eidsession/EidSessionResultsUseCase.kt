package app.ui.eidsession

import androidx.lifecycle.MutableLiveData
import app.camera.session.CameraSessionController
import app.digitid.model.DigitIdStatusResponse
import app.digitid.session.DigitIdSessionProvider
import app.flow2.FlowController
import app.session.AuthHeaders
import app.session.CoroutineProvider
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoUploadResultModel
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.garvelio.presentation.state.GarveLioUploadedPhotosState
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import gallaza.flow.SessionStore
import identification.flow.IdentificationController
import identification.results.UploadStatusController
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import sdk.QrSdkModel
import java.util.concurrent.TimeUnit

/**
 * The eID screen's results. onStart creates the digital-ID session once (its continue URL is shown
 * as a QR code) and polls the session status every 3 s until the backend reports success; dispose
 * stops the polling, so it runs only while the screen is started.
 */
internal class EidSessionResultsUseCase(
    private val sessionProvider: DigitIdSessionProvider,
    private val flowController: () -> FlowController?,
    private val storeUserDetails: SessionStore,
    private val apiService: APIService,
    private val rxJavaUtils: CoroutineProvider,
    private val loggingUseCase: GallazaInternalLoggingHandlerUseCase?,
    private val storeIdentificationSessionData: CameraSessionController,
    private val storeUploadedPhotosStateUseCase: UploadStatusController,
    private val errorUseCase: IdentificationController,
) {
    sealed class Result {
        /** false: the session has no continue URL to open, so the eID step is over. */
        data class CanLaunchTab(val shouldLaunchTab: Boolean) : Result()
        data class Error(val error: Throwable) : Result()
        data class QrCode(val qrCodeData: QrSdkModel) : Result()
        /** The eID session finished successfully; the status answer goes to the host. */
        data class Success(val extractedIdData: DigitIdStatusResponse) : Result()
    }

    val resultLiveData = MutableLiveData<Event<Result>>()

    private var disposables = CompositeDisposable()
    /** The session's continue URL once created; a restart only resumes polling. */
    private var continueUrl: String? = null

    fun onStart() {
        disposables = CompositeDisposable()
        if (continueUrl == null) createSession() else pollStatus()
    }

    fun dispose() {
        disposables.dispose()
    }

    private fun createSession() {
        disposables.add(
            sessionProvider.observeDigitIdSession()
                .subscribeOn(rxJavaUtils.io)
                .observeOn(rxJavaUtils.main)
                .subscribe({ response ->
                    val url = response.continueUrl
                    if (url == null) {
                        post(Result.CanLaunchTab(false))
                    } else {
                        continueUrl = url
                        post(Result.QrCode(QrSdkModel(url)))
                        pollStatus()
                    }
                }, this::onError)
        )
    }

    private fun pollStatus() {
        val scanRef = flowController()?.partnerInfo?.scanRef.orEmpty()
        val statusPath = "/identification/identifications/$scanRef/digital-id/status"
        disposables.add(
            Observable.defer {
                loggingUseCase?.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "startedGet - $statusPath")
                apiService.checkDigitIdSessionStatus(
                    scanRef,
                    AuthHeaders.bearerHeader(storeUserDetails.getSettings().authToken)
                ).toObservable()
            }
                .repeatWhen { it.delay(3000L, TimeUnit.MILLISECONDS) }
                .doOnNext { loggingUseCase?.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finishedGet - $statusPath") }
                .takeUntil { it.success == true }
                .filter { it.success == true }
                .retryWhenError(5, 5L, false)
                .subscribeOn(rxJavaUtils.io)
                .observeOn(rxJavaUtils.main)
                .subscribe(this::onSuccess, this::onError)
        )
    }

    /** Records the eID step as submitted and successful, then posts the success. */
    private fun onSuccess(response: DigitIdStatusResponse) {
        storeIdentificationSessionData.submitPhoto(
            PhotoUploadResultModel(true, true),
            Step.EID.jsonName,
            SkipAnalysisEnum.Success
        )
        storeUploadedPhotosStateUseCase.updateStepStatus(
            Step.EID.jsonName,
            GarveLioUploadedPhotosState.GarveLioStatus.SUCCESS
        )
        post(Result.Success(response))
    }

    private fun onError(error: Throwable) {
        errorUseCase.handleError(null, error)
        post(Result.Error(error))
    }

    private fun post(result: Result) {
        resultLiveData.value = Event(result)
    }
}
