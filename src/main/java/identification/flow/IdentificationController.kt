/*
 * Decides how an identification error ends. handleError either waits on stateSubject or goes
 * straight to cancelOrRetry, which cancels the identification for four terminal codes and
 * otherwise logs and reports the error. Every request path then reaches fetchRedirectUrl or
 * ErrorStatusHandler, and both store the token in storeGallazaError. Requests subscribe on
 * rxJavaUtils.io and observe on rxJavaUtils.main, and each subscription is added to
 * libraryLifecycleDisposable.
 */
package identification.flow

import apierror.ApiError
import app.functional.IdentificationCallbacksHolder
import app.network.IdentificationCanceller
import app.rx.wrappers.AutoIdentificationStatusUpdater
import app.rx.wrappers.RedirectUrlFetcher
import app.session.CoroutineProvider
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.api.response.AutoIdentificationStatus
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.URLResponse
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import errorparsing.ErrorParser
import identifier.IdentifierStore
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import okhttp3.ResponseBody
import retrofit2.HttpException

class IdentificationController internal constructor(
    private val settings: GallazaSettingsV2,
    private val libraryLifecycleDisposable: CompositeDisposable,
    val storeGallazaError: IdentifierStore,
    private val getRedirectModelUseCase: RedirectUrlFetcher,
    private val rxJavaUtils: CoroutineProvider,
    private val garveLioRedirectionModelHandleUseCase: AutoIdentificationStatusUpdater,
    val updateIdentificationStatusOnErrorEventUseCase: IdentificationCallbacksHolder,
    private val reportErrorUseCase: ErrorReporter,
    val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    private val cancelIdentificationUseCase: IdentificationCanceller
) {

    /**
     * When true, handleError defers to stateSubject instead of acting at once.
     */
    var rxEnabled: Boolean = false

    /**
     * A BehaviorSubject sends its current value to each new subscriber, so a deferred error runs
     * at once only if true was already emitted.
     */
    val stateSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    fun handleError(sessionToken: String?, error: Throwable) {
        if (rxEnabled) {
            // Handles the error once the state subject emits true.
            val stateUpdates = stateSubject
                .subscribeOn(rxJavaUtils.io)
                .observeOn(rxJavaUtils.main)
            val observer = fn.f_2<Boolean>(ErrorRetryHandler(this, error, sessionToken), ErrorForwardHandler(this, sessionToken))
            // The subscription stays active after the first true value, so each later true
            // emission runs cancelOrRetry again for this error until the composite is disposed.
            stateUpdates.subscribe(observer)
            libraryLifecycleDisposable.add(observer)

            return
        }

        cancelOrRetry(sessionToken, error)
    }

    internal fun fetchRedirectUrl(sessionToken: String) {
        val redirectUrl = getRedirectModelUseCase.fetchRedirectUrl()
            .subscribeOn(rxJavaUtils.io)
            .observeOn(rxJavaUtils.main)
        val observer = fn.c_2<URLResponse>({ response ->
            gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - identification/get/redirect-url")
            // On success, the URL response is passed to updateStatus before the token is stored.
            garveLioRedirectionModelHandleUseCase.updateStatus(response)
            storeGallazaError.setIdentifier(sessionToken)
        }, {
            // On failure, this applies the same downgrade as ErrorStatusHandler: FAILED unless
            // already APPROVED.
            val statusUseCase = updateIdentificationStatusOnErrorEventUseCase
            val currentResult = statusUseCase.resultRepository.identificationResult
            if (currentResult.autoIdentificationStatus != AutoIdentificationStatus.APPROVED) {
                statusUseCase.resultRepository.identificationResult = currentResult.copy(AutoIdentificationStatus.FAILED)
            }

            storeGallazaError.setIdentifier(sessionToken)
        })
        redirectUrl.subscribe(observer)
        libraryLifecycleDisposable.add(observer)
    }

    internal fun cancelOrRetry(sessionToken: String?, error: Throwable) {
        val parsedError = ErrorParser.parse(error)
        // A non-null sessionToken is used as errorCode for the handlers below, while the terminal
        // check compares the parsed error code.
        val parsedErrorCode: String = ErrorParser.errorCode(parsedError)
        // For example, a token "abc" gives errorCode "abc" even when the parsed code is
        // TOKEN_NOT_VALID, and a null token gives the parsed code.
        val errorCode: String = sessionToken ?: parsedErrorCode

        // Only these four exact parsed codes cancel the identification; any other code goes to the
        // report path.
        val isTerminalError = parsedErrorCode == "TOKEN_NOT_VALID" ||
            parsedErrorCode == "ASSERTION_ERROR" ||
            parsedErrorCode == "TOO_MANY_REATTEMPTS" ||
            parsedErrorCode == "GALLAZA_CONTACT_VERIFICATION_EXPIRED"

        if (isTerminalError) {
            gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - identification/cancel")

            // The cancel request uses the settings' auth token, not errorCode. A ResponseBody goes
            // to CancelFinishedHandler and a Throwable goes to ErrorStatusHandler.
            val cancellation = cancelIdentificationUseCase.cancel(AuthTokenRequest(settings.authToken))
                .subscribeOn(rxJavaUtils.io)
                .retryWhenError(5, 5, false)
                .observeOn(rxJavaUtils.main)
            val observer = fn.c_2<ResponseBody>(CancelFinishedHandler(this, errorCode), ErrorStatusHandler(this, errorCode))
            cancellation.subscribe(observer)
            libraryLifecycleDisposable.add(observer)

            // Returning here keeps a terminal error from also being reported.
            return
        }

        // Only HTTP errors log the raw response message, and a missing response logs "null" after
        // the prefix.
        if (error is HttpException) {
            gallazaInternalLoggingHandlerUseCase.logEvent(
                GallazaLoggingTypeEnum.ERROREVENT.tag, "errorCode: " + error.response()?.let { it.raw().message }
            )
        }

        if (parsedError is ApiError.ErrorBody) {
            gallazaInternalLoggingHandlerUseCase.logEvent(
                GallazaLoggingTypeEnum.ERROREVENT.tag, "errorBody: ${parsedError.errorResponse?.message}"
            )
        }

        gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.ERROREVENT.tag, "errorMessage: ${error.message}"
        )

        // Both outcomes lead to fetchRedirectUrl with errorCode. RedirectAfterErrorHandler logs
        // and fetches on a response, and ReportErrorFailureHandler fetches on a Throwable.
        val report = reportErrorUseCase.reportError()
            .subscribeOn(rxJavaUtils.io)
            .retryWhenError(5, 5, false)
            .observeOn(rxJavaUtils.main)
        val observer = fn.c_2<ResponseBody>(RedirectAfterErrorHandler(this, errorCode), ReportErrorFailureHandler(this, errorCode))
        report.subscribe(observer)
        libraryLifecycleDisposable.add(observer)
    }
}
