/*
 * Runs digital ID status checks for the current scan reference and routes each outcome to
 * SuccessHandler or ErrorHandler. The work runs on the IO scheduler and is observed on the main
 * scheduler. onStart wires the request, delay, success check and logging helpers into one
 * observable. Each helper holds this presenter and reads its fields when invoked. The active flag
 * and the disposable set are the shared state: dispose clears active and cancels the tracked
 * subscription, and onStart sets both up again.
 */
package app.digitid.session

import androidx.lifecycle.MutableLiveData
import app.camera.session.CameraSessionController
import app.digitid.model.DigitIdStatusResponse
import app.flow2.FlowController
import app.session.CoroutineProvider
import gallaza.flow.SessionStore
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import identification.flow.IdentificationController
import identification.results.UploadStatusController
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class DigitIdVerificationPresenter(
    internal val identificationData: FlowController?,
    internal val rxJavaUtils: CoroutineProvider,
    internal val errorUseCase: IdentificationController,
    internal val apiService: APIService,
    internal val storeUserDetails: SessionStore,
    internal val loggingUseCase: GallazaInternalLoggingHandlerUseCase?,
    internal val storeIdentificationSessionData: CameraSessionController,
    internal val storeUploadedPhotosStateUseCase: UploadStatusController
) : DigitIdStatusPoller {

    /**
     * StatusCheckCallable reads this on every call. Once it is false, no status request is sent.
     */
    var active = true

    /**
     * Each call replaces the disposable set without disposing the old one, so dispose only reaches
     * the subscription from the latest onStart.
     */
    override fun onStart() {
        active = true
        // A disposed CompositeDisposable disposes anything added to it, so a new one is needed
        // after dispose.
        disposables = CompositeDisposable()

        // A missing flow controller or partner info yields an empty scan reference, which goes
        // into both the request path and the log text.
        val scanRef = identificationData?.partnerInfo?.scanRef.orEmpty()

        val finishedGetLogger: (DigitIdStatusResponse?) -> Unit = FinishedGetLogger(this, scanRef)
        val successHandler: (DigitIdStatusResponse) -> Unit = SuccessHandler(this)
        val errorHandler: (Throwable) -> Unit = ErrorHandler(this)

        // Deferred status request, handled by ObservableTimeoutMapper, checked by SuccessCheckMapper
        // and logged by FinishedGetLogger
        val statusObservable: Observable<DigitIdStatusResponse> = `in`.d_2<DigitIdStatusResponse>(
            `in`.y_2<DigitIdStatusResponse>(
                `in`.q_2<DigitIdStatusResponse>(
                    `in`.b_2<DigitIdStatusResponse>(StatusCheckCallable(this, scanRef)),
                    ObservableTimeoutMapper
                ),
                SuccessCheckMapper
            ),
            finishedGetLogger
        )

        // Observing on the main scheduler lets SuccessHandler call setValue on LiveData, which
        // requires the main thread.
        val pollerObservable = statusObservable
            .subscribeOn(rxJavaUtils.io)
            .observeOn(rxJavaUtils.main)
            .retryWhenError(5, 5L, false)

        val pollerDisposable = fn.f_2<DigitIdStatusResponse>(successHandler, errorHandler)
        pollerObservable.subscribe(pollerDisposable)

        // Only this subscriber is tracked, so adding it is what lets dispose cancel it.
        disposables.add(pollerDisposable)
    }

    private var disposables = CompositeDisposable()

    /**
     * Clearing active first makes any status check that still runs skip the network request.
     */
    override fun dispose() {
        active = false
        disposables.dispose()
    }

    override val resultLiveData = MutableLiveData<Event<DigitIdStatusResponse>>()
}
