/*
 * Runs the Miralia provider login. submitCredentials sends the credentials once the session
 * store's trigger emits, then either polls the MFA status or reports MiraliaLoggedIn; startLogin
 * polls the MFA status on its own. requestMfaStatus repeats the status call, counts each response
 * down through pollAttemptsLeft and ends at the first response isMfaComplete accepts. Each result
 * reaches handleLoginResponse on rxJavaUtils.main, which stores and posts it, or shows a retry or
 * failure dialog chosen by retriesLeft. Both counters are mutable state shared across calls and
 * the helper classes.
 */
package miralia.login

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.garvelio.presentation.state.GarveLioUploadedPhotosState
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import com.gallaza.gallazaSdk.providerselection.domain.models.MFAMethodEnum
import com.gallaza.gallazaSdk.providerselection.domain.models.ProviderCredentials
import com.gallaza.gallazaSdk.providerselection.domain.models.ProviderLoginError
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaLoggedIn
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaLoginResponse
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaMFAError
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaMFARequired
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaMFAResponse
import identification.flow.IdentificationController
import io.p100.app.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import mappers.UrjanetMfaResponseMapper
import app.digitid.session.ObservableTimeoutMapper
import app.gallaza.viewmodel.IdentificationEventsViewModel
import app.session.CoroutineProvider
import app.camera.session.CameraSessionController
import identification.results.UploadStatusController
import gallaza.flow.SessionStore

class MiraliaLoginRepository internal constructor(
    val apiService: APIService,
    val rxJavaUtils: CoroutineProvider,
    val compositeDisposable: CompositeDisposable,
    internal val handleErrorUseCase: IdentificationController,
    val storeIdentificationSessionData: CameraSessionController,
    internal val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    val storeUserDetailsDetails: SessionStore,
    val routingSlice: IdentificationEventsViewModel,
    val storeUploadedPhotosStateUseCase: UploadStatusController
) : ProviderLoginActions {

    /**
     * Attempt budget for an MFA poll: MfaFinishedHandler subtracts one per response, and
     * isMfaComplete ends polling at zero or below. submitCredentials sets it back to 15 but
     * startLogin does not, so a startLogin poll continues from whatever is left.
     */
    var pollAttemptsLeft = 15
    /**
     * Counts submissions: submitCredentials subtracts one per response before handleLoginResponse
     * chooses a dialog from it. Starting at 3, failed responses show the retry dialog at 2 and 1
     * and the cannot-retry dialog at 0. Nothing in this class resets it.
     */
    var retriesLeft = 3

    companion object {
        /**
         * Handles one login response. A logged-in response, or an MFA-required response with
         * success, is saved through setMiraliaLoginResponse and posted as an Event to the router's
         * login result. An MFA error, or an MFA-required response without success, shows a dialog
         * instead, or nothing when mainActivity is null.
         */
        fun handleLoginResponse(
            owner: MiraliaLoginRepository,
            response: MiraliaLoginResponse,
            mainActivity: GallazaMainActivity?
        ) {
            val router = owner.routingSlice
            val sessionStore = owner.storeIdentificationSessionData

            when (response) {
                is MiraliaLoggedIn -> {
                    owner.gallazaInternalLoggingHandlerUseCase.logEvent(
                        GallazaLoggingTypeEnum.PROVIDERLOGIN.tag,
                        "MiraliaLoggedIn"
                    )
                    sessionStore.setMiraliaLoginResponse(response)
                    // Both callers observe on rxJavaUtils.main before reaching here, so this value
                    // is set from that scheduler.
                    router
                        .getLoginResult()
                        .value = Event(response)
                }

                is MiraliaMFAError -> {
                    // When called from submitCredentials, retriesLeft has already been decremented
                    // for this response; startLogin leaves it untouched.
                    if (owner.retriesLeft > 0) {
                        mainActivity?.showProviderLoginFailedDialog(
                            ProviderLoginError.LoginFailCanRetry(
                                R.string.gallaza_provider_login_view_login_retry_title_v2,
                                R.string.gallaza_provider_login_view_login_retry_description_v2
                            )
                        )
                    } else {
                        mainActivity?.showProviderLoginFailedDialog(
                            ProviderLoginError.LoginFailCannotRetry(
                                R.string.gallaza_provider_login_view_login_failed_title_v2,
                                R.string.gallaza_provider_login_view_login_failed_description_v2
                            )
                        )
                    }
                }

                is MiraliaMFARequired -> {
                    // The request id is stored before success is checked, so even an unsuccessful
                    // MFA-required response replaces it. isMfaComplete later compares polled
                    // responses against this id.
                    val requestId = response.method.requestId
                    owner.storeUserDetailsDetails.setRequestId(requestId)

                    // Any value other than true takes the failure path, with the same two dialogs
                    // as MiraliaMFAError.
                    when (response.method.success) {
                        true -> {
                            owner.gallazaInternalLoggingHandlerUseCase.logEvent(
                                GallazaLoggingTypeEnum.PROVIDERLOGIN.tag,
                                "MiraliaMFARequired"
                            )
                            sessionStore.setMiraliaLoginResponse(response)
                            router
                                .getLoginResult()
                                .value = Event(response)
                        }

                        else -> {
                            if (owner.retriesLeft > 0) {
                                mainActivity?.showProviderLoginFailedDialog(
                                    ProviderLoginError.LoginFailCanRetry(
                                        R.string.gallaza_provider_login_view_login_retry_title_v2,
                                        R.string.gallaza_provider_login_view_login_retry_description_v2
                                    )
                                )
                            } else {
                                mainActivity?.showProviderLoginFailedDialog(
                                    ProviderLoginError.LoginFailCannotRetry(
                                        R.string.gallaza_provider_login_view_login_failed_title_v2,
                                        R.string.gallaza_provider_login_view_login_failed_description_v2
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * Decides whether a polled response ends polling. Because && binds tighter than ||, each
         * branch reads (success and condition) or pollAttemptsLeft <= 0. An exhausted budget
         * therefore ends polling whatever the response says. success must equal true to count.
         */
        fun isMfaComplete(
            owner: MiraliaLoginRepository,
            response: MiraliaMFAResponse,
            pageIsVisible: Boolean
        ): Boolean {
            // With the page visible, a successful response whose challenge equals the
            // MFA_RESPONSE_CODE_METHOD value keeps polling. For example, success true with that
            // challenge and 3 attempts left gives false.
            return if (pageIsVisible) {
                response.success == true &&
                    response.challenge != MFAMethodEnum.MFA_RESPONSE_CODE_METHOD.value ||
                    owner.pollAttemptsLeft <= 0
            } else if (owner.storeUserDetailsDetails.getRequestId() != null) {
                response.success == true &&
                    response.requestId != owner.storeUserDetailsDetails.getRequestId() ||
                    owner.pollAttemptsLeft <= 0
            } else {
                // With no stored request id, any successful response ends polling.
                response.success == true || owner.pollAttemptsLeft <= 0
            }
        }
    }

    /**
     * Polls with pageIsVisible = true, maps the response that ended polling to a login response,
     * and hands it to handleLoginResponse on the main scheduler. Unlike submitCredentials, it
     * neither resets pollAttemptsLeft nor decrements retriesLeft. Errors go to
     * handleErrorUseCase.handleError with a null first argument.
     */
    override fun startLogin(
        credentials: ProviderCredentials,
        mainActivity: GallazaMainActivity
    ) {
        val mfaStatus = requestMfaStatus(credentials, pageIsVisible = true)
        val retried = mfaStatus
            .subscribeOn(rxJavaUtils.io)
            .retryWhenError(5, 2L, false)
        val observable = retried.map { mfaResult: MiraliaMFAResponse ->
            UrjanetMfaResponseMapper.toLoginResponse(mfaResult)
        }
            .observeOn(rxJavaUtils.main)

        val observer = fn.f_2<MiraliaLoginResponse>(
            { response ->
                handleLoginResponse(this, response, mainActivity)
            },
            { throwable: Throwable ->
                handleErrorUseCase.handleError(null, throwable)
            }
        )
        observable.subscribe(observer)

        // Adding the observer to compositeDisposable means disposing or clearing that composite
        // also cancels this poll.
        compositeDisposable.add(observer)
    }

    /**
     * Saves the credentials, resets the poll budget, then checks the credentials with the API once
     * the login trigger emits, and either polls MFA or finishes with MiraliaLoggedIn.
     * pageIsVisible here only controls the MIRALIA step status. The MFA poll started below always
     * passes false, so its completion test is the request-id or plain-success branch of
     * isMfaComplete.
     */
    override fun submitCredentials(
        mainActivity: GallazaMainActivity,
        credentials: ProviderCredentials,
        pageIsVisible: Boolean
    ) {
        val sessionStore = storeUserDetailsDetails
        sessionStore.setProviderCredentials(credentials)
        // Reset for each submission, so each poll started here gets 15 responses before the
        // exhausted budget ends it.
        pollAttemptsLeft = 15

        if (pageIsVisible) {
            val provider = sessionStore.getProvider()
            // A null provider counts as having no multi-factor authentication.
            val hasMfa = provider?.hasMultiFactorAuthentication == true
            if (!hasMfa) {
                val step = Step.MIRALIA.jsonName
                val loadingStatus = GarveLioUploadedPhotosState.GarveLioStatus.LOADING
                // Set to LOADING here; the success handler below sets SUCCESS, but only for a
                // visible page without MFA.
                storeUploadedPhotosStateUseCase.updateStepStatus(step, loadingStatus)
            }
        }

        // One login per submission: the subject emits again at each later dismissDialog (a retry's
        // session start, the document's set), which would send these credentials once more.
        val loginTrigger = storeIdentificationSessionData
            .getLoginResponse()
            .take(1)
            .subscribeOn(rxJavaUtils.io)

        // The trigger's value is ignored, and take(1) above means this flatMap runs at most once
        // per submission.
        val loginRequest = loginTrigger.flatMap { _: Boolean ->
            gallazaInternalLoggingHandlerUseCase.logEvent(
                GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                "started - identification/login-miralia"
            )

            apiService.checkProviderCredentials(credentials)
                .subscribeOn(rxJavaUtils.io)
                .retryWhenError(5, 5L, false)
        }

        // With multi-factor authentication the MFA status is polled, otherwise the login is finished.
        val loginResult = loginRequest.flatMap { _ ->
            gallazaInternalLoggingHandlerUseCase.logEvent(
                GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                "finished - identification/login-miralia"
            )

            // hasMfa is read again after the credentials call, so this branch follows the provider
            // stored at that moment rather than at submission.
            val hasMfa = storeUserDetailsDetails.getProvider()?.hasMultiFactorAuthentication
            val loginResponse: Observable<out MiraliaLoginResponse> = if (hasMfa == true) {
                val mfaStatus = requestMfaStatus(credentials, pageIsVisible = false)
                    .subscribeOn(rxJavaUtils.io)
                    .retryWhenError(5, 5L, false)
                mfaStatus.map { mfaResult: MiraliaMFAResponse ->
                    UrjanetMfaResponseMapper.toLoginResponse(mfaResult)
                }
            } else {
                // Without multi-factor authentication, no MFA request is made and the result is
                // MiraliaLoggedIn directly.
                Observable.just(MiraliaLoggedIn).map { loggedIn: MiraliaLoggedIn -> loggedIn }
            }
            loginResponse
        }
            .observeOn(rxJavaUtils.main)

        val observer = fn.f_2<MiraliaLoginResponse>(
            { response ->
                if (pageIsVisible) {
                    // In the branch above without MFA the response is MiraliaLoggedIn; this moves
                    // the step from LOADING to SUCCESS.
                    val provider = storeUserDetailsDetails.getProvider()
                    val hasMfa = provider?.hasMultiFactorAuthentication == true
                    if (!hasMfa) {
                        val step = Step.MIRALIA.jsonName
                        val status = GarveLioUploadedPhotosState.GarveLioStatus.SUCCESS
                        storeUploadedPhotosStateUseCase.updateStepStatus(step, status)
                    }
                }
                // Every response, success or failure, spends one retry before handleLoginResponse
                // reads the counter.
                retriesLeft = retriesLeft - 1
                handleLoginResponse(this, response, mainActivity)
            },
            { throwable: Throwable ->
                handleErrorUseCase.handleError(null, throwable)
            }
        )
        // Errors from the trigger, the credentials call or the MFA poll all reach
        // handleErrorUseCase instead of this success handler.
        loginResult.subscribe(observer)

        compositeDisposable.add(observer)
    }

    /**
     * Polls the MFA status until it is complete or no poll attempts are left.
     */
    fun requestMfaStatus(
        credentials: ProviderCredentials,
        pageIsVisible: Boolean
    ): Observable<MiraliaMFAResponse> {
        // A single callable serves every repeat. defer calls it afresh at each subscription, so
        // each poll logs, rebuilds the token request and issues a new getMiraliaMFA.
        val statusCall = MfaStatusCallable(this, credentials)
        val upstream = Observable.defer { statusCall.call() }
        // repeatWhen resubscribes to the status call each time the observable returned by
        // ObservableTimeoutMapper emits for a completion. The explicit import of
        // app.digitid.session.ObservableTimeoutMapper takes precedence over the one in this
        // package.
        val repeated = upstream.repeatWhen { completions: Observable<Any> ->
            ObservableTimeoutMapper(completions)
        }

        val finishedHandler = MfaFinishedHandler(this)
        // doOnNext runs before the completion test, so the tested response has already spent its
        // attempt. With 1 left, the next response drops the count to 0 and ends polling.
        val withFinishedLog = repeated.doOnNext { response: MiraliaMFAResponse ->
            finishedHandler(response)
        }

        val completionCheck = MfaCompletionCheck(this, pageIsVisible)
        // takeUntil passes the accepted response downstream and then completes, which also
        // disposes the repeat loop.
        val polledUntilComplete = withFinishedLog.takeUntil { response: MiraliaMFAResponse ->
            completionCheck(response)
        }

        val fallbackCheck = MfaFallbackCheck(this, pageIsVisible)
        // The filter repeats the same test, so the earlier responses, which failed it, are
        // dropped, and subscribers receive only the response that ended polling.
        return polledUntilComplete.filter { response: MiraliaMFAResponse ->
            fallbackCheck(response)
        }
    }
}
