/*
 * Polls the identification result endpoint for the current session and turns each response into
 * either SDK callbacks or events on an EventEmitter. start records the DocumentFlow and calls
 * onStart, which resets active and the disposable container before fetchIdentificationEndpoint
 * builds a repeating Rx chain around ResultFetchCallable. That class reads the shared active flag
 * before every request. The chain ends at the first FINISHED response, and stop clears active and
 * disposes the chain. Outside the in-process last-step case, finished results go through
 * handleCompletedResult, which fetches a redirect URL before emitting.
 */
package app.rx.wrappers

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Predicate
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaCallbackController
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaIdentificationStatus
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.api.models.GallazaIdentificationResultStatus
import com.gallaza.gallazaSdk.api.models.GallazaProcessingResultState
import com.gallaza.gallazaSdk.core.domain.models.GallazaProcessingStatus
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.garvelio.domain.models.IdentificationResultResponse
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import app.flow4.DocumentFlow
import identification.flow.IdentificationController
import identifier.IdentifierStore
import events.EventEmitter
import identification.results.ResultConstants as RedirectUrlHolder
import identification.results.SingleAuthResultHolder
import app.session.CoroutineProvider
import app.flow2.FlowController

/**
 * Delivers each polled result in one of two ways. If the in-process handler is set and the flow is
 * on its last step, it goes to GallazaCallbackController. Otherwise it goes through resultSubject.
 */
internal class IdentificationResultControllerImpl(
    val session: FlowController?,
    val apiService: APIService,
    val errorUseCase: IdentificationController,
    val rxJavaUtils: CoroutineProvider,
    val lifecycleDisposable: CompositeDisposable,
    val redirectModelUseCase: RedirectUrlFetcher,
    val redirectionHandleUseCase: AutoIdentificationStatusUpdater,
    val storeResponseUseCase: SingleAuthResultHolder,
    val loggingUseCase: GallazaInternalLoggingHandlerUseCase,
    val storeErrorUseCase: IdentifierStore
) : IdentificationResultController {

    /**
     * Replaced by onStart because stop() disposes it, and a disposed CompositeDisposable disposes
     * anything added to it afterwards.
     */
    var disposables: CompositeDisposable = CompositeDisposable()
    var listener: DocumentFlow? = null
    val resultSubject: EventEmitter<IdentificationResultResponse> = EventEmitter()
    /**
     * Read by ResultFetchCallable before every request; stop() clears it and onStart() sets it.
     */
    var active: Boolean = true
    /**
     * Gates fetchIdentificationEndpoint. start() sets it, and it is cleared once a FINISHED
     * response is handled, so onStart() alone does not restart polling after completion.
     */
    var started: Boolean = false

    /**
     * The listener must be stored before onStart, because each polled response reads it to decide
     * how to deliver.
     */
    override fun start(listener: DocumentFlow) {
        this.listener = listener
        started = true
        // The session's start stopped any earlier polling (active false, disposables disposed).
        onStart()
    }

    override fun results(): EventEmitter<IdentificationResultResponse> = resultSubject

    override fun emitEmpty() {
        resultSubject.emit(IdentificationResultResponse.EmptyData)
    }

    /**
     * Does nothing unless start() has run. defer re-invokes ResultFetchCallable on every repeat,
     * so active and the session token are read for each request rather than once.
     */
    fun fetchIdentificationEndpoint() {
        if (!started) return
        // Polls the result every 3 seconds until processing has finished
        val callObs = Observable.defer(ResultFetchCallable(this))
            .repeatWhen { ResultDelayFunction(it) }
            .takeUntil(FilterConsumerWrapper(FinishedStatusFilter))

        val withLogging = callObs.doOnNext { item ->
            if (item != null) {
                loggingUseCase.logEvent(
                    GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                    "finished - identification/get/result"
                )
            }
        }

        // Requests run on the provider's io scheduler and handlers run on its main one.
        // retryWhenError wraps the whole chain here, as well as each single request inside
        // ResultFetchCallable.
        val retried = withLogging
            .subscribeOn(rxJavaUtils.io)
            .observeOn(rxJavaUtils.main)
            .retryWhenError(5, 5L, false)

        // The subscription goes into disposables so that stop() can cancel it. Chain errors, and
        // exceptions thrown in the handler, such as a null session or listener, reach
        // errorUseCase.handleError.
        disposables.add(
            retried.subscribe(
                { data ->
                    session!!
                    val flow = listener!!
                    // The in-process path applies only on the last step: with 4 steps, index must
                    // be 3. All other results take the emitter branch below.
                    if (GallazaCallbackController.gallazaInProcessGarveLioHandler != null &&
                        flow.index == flow.steps.size - 1
                    ) {
                        val status = data.processingStatus
                        // This comparison is exact and case-sensitive. A finished result is stored
                        // and reported through the callback only; nothing is emitted on
                        // resultSubject.
                        if (status == GallazaProcessingStatus.FINISHED.status) {
                            started = false
                            storeResponseUseCase.result = data
                            // Any identificationStatus string that matches none of the four listed
                            // statuses is reported as UNVERIFIED.
                            val risk = when (data.identificationStatus) {
                                GallazaIdentificationStatus.APPROVED.status -> GallazaIdentificationStatus.APPROVED
                                GallazaIdentificationStatus.DENIED.status -> GallazaIdentificationStatus.DENIED
                                GallazaIdentificationStatus.SUSPECTED.status -> GallazaIdentificationStatus.SUSPECTED
                                GallazaIdentificationStatus.REVIEWING.status -> GallazaIdentificationStatus.REVIEWING
                                else -> GallazaIdentificationStatus.UNVERIFIED
                            }
                            // A retry is offered when attemptsLeft parses above zero: "2" gives
                            // true and "0" gives false. A non-numeric value throws and ends up in
                            // the error handler.
                            val result = GallazaIdentificationResultStatus(
                                risk,
                                GallazaProcessingResultState.FINISHED(
                                    Integer.parseInt(data.attemptsLeft) > 0,
                                    data.retakeSteps
                                )
                            )
                            GallazaCallbackController.onIdentificationStatusReceived(result)
                        } else if (status == GallazaProcessingStatus.PROCESSING.status) {
                            // A processing result is both sent to the callback and emitted. In
                            // this branch, any status other than FINISHED or PROCESSING is
                            // dropped.
                            val risk = when (data.identificationStatus) {
                                GallazaIdentificationStatus.APPROVED.status -> GallazaIdentificationStatus.APPROVED
                                GallazaIdentificationStatus.DENIED.status -> GallazaIdentificationStatus.DENIED
                                GallazaIdentificationStatus.SUSPECTED.status -> GallazaIdentificationStatus.SUSPECTED
                                GallazaIdentificationStatus.REVIEWING.status -> GallazaIdentificationStatus.REVIEWING
                                else -> GallazaIdentificationStatus.UNVERIFIED
                            }
                            val result = GallazaIdentificationResultStatus(
                                risk,
                                GallazaProcessingResultState.PROCESSING
                            )
                            GallazaCallbackController.onIdentificationStatusReceived(result)
                            resultSubject.emit(IdentificationResultResponse.IdentificationResultResponseData(data))
                        }
                    } else {
                        // This check ignores case, like FinishedStatusFilter. The finished
                        // response goes to handleCompletedResult instead of being emitted
                        // directly.
                        if (data.processingStatus.equals(GallazaProcessingStatus.FINISHED.status, ignoreCase = true)) {
                            started = false
                            handleCompletedResult(data)
                        } else {
                            resultSubject.emit(IdentificationResultResponse.IdentificationResultResponseData(data))
                        }
                    }
                },
                { err -> errorUseCase.handleError(null, err) }
            )
        )
    }

    /**
     * Does not set started, so when called on its own it only resumes polling if start() has run
     * and no FINISHED result has been handled since.
     */
    override fun onStart() {
        active = true
        disposables = CompositeDisposable()
        fetchIdentificationEndpoint()
    }

    /**
     * Emits the finished response only after the redirect URL fetch succeeds. On NFC failure it
     * records the error identifier and emits nothing.
     */
    override fun handleCompletedResult(response: AuthenticationResultResponseInternal) {
        if (response.nfcFailed) {
            storeErrorUseCase.setIdentifier("NFC_AUTHENTICATION_FAILED_ERROR")
        } else {
            // Held in lifecycleDisposable rather than disposables, so stop() does not cancel a
            // redirect fetch that is already running.
            lifecycleDisposable.add(
                redirectModelUseCase.fetchRedirectUrl()
                    .subscribeOn(rxJavaUtils.io)
                    .observeOn(rxJavaUtils.main)
                    .subscribe(
                        { item ->
                            loggingUseCase.logEvent(
                                GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                                "finished - identification/get/redirect-url"
                            )
                            RedirectUrlHolder.lastValue = item.redirectUrl
                            redirectionHandleUseCase.updateStatus(item)
                            resultSubject.emit(IdentificationResultResponse.IdentificationResultResponseData(response))
                        },
                        { err -> errorUseCase.handleError(null, err) }
                    )
            )
        }
    }

    /**
     * started is left unchanged, so a later onStart() resumes polling unless a finished result was
     * already handled.
     */
    override fun stop() {
        active = false
        disposables.dispose()
    }
}
