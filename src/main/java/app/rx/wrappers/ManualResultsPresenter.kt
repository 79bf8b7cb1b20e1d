/*
 * Polls the backend for a manual identification result and publishes waiting, suspected, success
 * and failure states through one BehaviorSubject. emitEmpty marks the status as waiting, turns
 * polling on and starts a 20-minute countdown whose ticks and expiry post into the same subject.
 * Polling re-runs a deferred request 30 seconds after each completion, stops at the first manually
 * reviewed response, retries errors and delivers on the main scheduler. stop disposes the current
 * subscriptions; onStart makes a fresh CompositeDisposable and resumes polling only while
 * isPolling is still set.
 */
package app.rx.wrappers

import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaIdentificationStatus
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.garvelio.data.models.InternalManualIdentificationStatus
import com.gallaza.gallazaSdk.garvelio.data.models.ManualGarveLio
import com.gallaza.gallazaSdk.garvelio.domain.models.ManualIdentificationMappedResult
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import errorparsing.ErrorParser.errorCode as errorMessage
import errorparsing.ErrorParser.parse as parseError
import app.identification.callbacks.ManualIdentificationListener
import app.session.CoroutineProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

internal class ManualResultsPresenter(
    private val updateIdentificationStatusManualAfterResultsUseCase: ManualIdentificationListener,
    internal val apiService: APIService,
    internal val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    private val rxJavaUtils: CoroutineProvider,
) : ManualResultController {
    /**
     * Stored by start; null until start is called.
     */
    internal var authToken: String? = null
    /**
     * True from emitEmpty until a reviewed result arrives; onStart checks it so a resumed
     * presenter does not poll again once the result is known.
     */
    private var isPolling = false

    override fun results(): BehaviorSubject<ManualIdentificationMappedResult> {
        return resultsSubject
    }

    override fun start(authToken: String) {
        this.authToken = authToken
    }


    /**
     * Being a BehaviorSubject, it hands a new subscriber the latest state at once, such as the
     * last countdown tick, before later ones.
     */
    internal val resultsSubject: BehaviorSubject<ManualIdentificationMappedResult> =
        BehaviorSubject.create()
    /**
     * Replaced in onStart because a disposed CompositeDisposable immediately disposes anything
     * added to it later.
     */
    private var disposables = CompositeDisposable()
    /**
     * The listener wraps this presenter so the timer can post into resultsSubject.
     */
    private val timerHolder = ExpiryTimerHolder(ExpiryListener(this))
    internal var isActive = true

    override fun emitEmpty() {
        updateIdentificationStatusManualAfterResultsUseCase.onManualIdentificationStatus(InternalManualIdentificationStatus.WAITING)
        val startTimeMs = System.currentTimeMillis()
        // Must be set before startPolling, which does nothing while the flag is false.
        isPolling = true
        startPolling()
        timerHolder.countdownTimer.start()
    }

    private fun startPolling() {
        if (isPolling) {
            // Requests the result again 30 seconds after each completion until it has been manually reviewed
            val repeatedRequest: Observable<AuthenticationResultResponseInternal> =
                io.reactivex.rxjava3.core.Observable.defer(TokenResultFetchCallable(this)).repeatWhen { ResultsTimeoutTransformer(it) }
            // Logs each non-null response as it is emitted, before any reviewed check.
            val loggedRequest: Observable<AuthenticationResultResponseInternal> =
                repeatedRequest.doOnNext { response: AuthenticationResultResponseInternal? ->
                    if (response != null) {
                        gallazaInternalLoggingHandlerUseCase.logEvent(
                            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                            "finished - identification/get/result"
                        )
                    }
                }
            // takeUntil lets the first reviewed response through and then completes, ending the
            // repeats; filter drops the unreviewed ones, so only that final response reaches the
            // observer. For example, responses with manualReviewed false, false, true deliver only
            // the third.
            val reviewedResult: Observable<AuthenticationResultResponseInternal> = loggedRequest
                .takeUntil { ManualReviewedMapper(it) }
                .filter { ManualReviewedMapperAlt(it) }
            // The request chain runs on the io scheduler and results arrive on main; failures pass
            // through retryWhenError before reaching the error handler.
            val scheduledResult = reviewedResult
                    .subscribeOn(rxJavaUtils.io)
                    .observeOn(rxJavaUtils.main)
                    .retryWhenError(5, 5L, false)
            val observer = fn.f_2<AuthenticationResultResponseInternal>(
                { response ->
                    isPolling = false
                    timerHolder.countdownTimer.cancel()
                    // Both flags are asserted non-null with !!, which throws a
                    // NullPointerException if either is missing.
                    val results = ManualGarveLio(
                        manualReviewed = response.manualReviewed!!,
                        manualApproved = response.manualApproved!!
                    )

                    // A SUSPECTED identification status takes precedence over the approval flag;
                    // otherwise manualApproved alone picks APPROVED or FAILED for the listener,
                    // and the success result carries both the flags and the raw response.
                    val isSuspected = GallazaIdentificationStatus.SUSPECTED.status == response.identificationStatus
                    when {
                        isSuspected -> {
                            updateIdentificationStatusManualAfterResultsUseCase.onManualIdentificationStatus(InternalManualIdentificationStatus.SUSPECTED)
                            resultsSubject.onNext(ManualIdentificationMappedResult.ManualIdentificationResultSuspected(response))
                        }

                        else -> {
                            if (results.manualApproved) {
                                updateIdentificationStatusManualAfterResultsUseCase.onManualIdentificationStatus(InternalManualIdentificationStatus.APPROVED)

                            } else {
                                updateIdentificationStatusManualAfterResultsUseCase.onManualIdentificationStatus(InternalManualIdentificationStatus.FAILED)
                            }
                            resultsSubject.onNext(
                                ManualIdentificationMappedResult.ManualIdentificationResultSuccess(
                                    results, response
                                )
                            )
                        }
                    }
                },
                {
                    // Errors that outlive the retries are parsed into a message and posted as a
                    // failed result; isPolling stays set and the timer keeps running, so a later
                    // onStart polls again.
                    val message = errorMessage(parseError(it))
                    resultsSubject.onNext(ManualIdentificationMappedResult.ManualIdentificationResultFailed(message))
                },
            )
            scheduledResult.subscribe(observer)
            // Added to the container so stop can dispose this subscription.
            disposables.add(observer)
        }
    }

    /**
     * Resets the activity flag and the disposable container before resuming; polling restarts only
     * if emitEmpty began it and no reviewed result has arrived.
     */
    override fun onStart() {
        isActive = true
        disposables = CompositeDisposable()
        startPolling()
    }

    /**
     * Disposes the polling subscription but leaves the countdown timer running, so its ticks still
     * post into resultsSubject.
     */
    override fun stop() {
        isActive = false
        disposables.dispose()
    }
}

// Gives the expiry timer access to the presenter's results
internal class ExpiryListener(val presenter: ManualResultsPresenter)
