/*
 * Handles bank verification tokens: requestBankVerificationToken creates or patches a token, while
 * startPolling checks it by scan reference 3 seconds after each completed check until it ends,
 * then posts the ending token to tokenLiveData. Polling subscriptions share one
 * CompositeDisposable. onStop clears it and sets active false, and onStart replaces it and resumes
 * polling unless stopPolling ran. BankTokenCheckCall reads active and the service fields on each
 * poll.
 */
package app.bankverification

import androidx.lifecycle.MutableLiveData

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.features.bankverification.domain.models.BankVerificationToken
import com.gallaza.gallazaSdk.features.bankverification.domain.models.BankVerificationTokenBody
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService

import app.flow2.FlowController
import app.session.AuthHeaders.bearerHeader
import app.session.CoroutineProvider
import gallaza.flow.SessionStore
import identification.flow.IdentificationController

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class BankVerificationControllerImpl internal constructor(private val flowController:FlowController?,private val rxJavaUtils:CoroutineProvider,private val errorUseCase:IdentificationController,val apiService:APIService,val userDetailsStore:SessionStore,internal val loggingUseCase: GallazaInternalLoggingHandlerUseCase?)
    : BankVerificationController {
    private var disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Stays true across onStop, so onStart can resume; only stopPolling (or cancel) sets it false,
     * which also ends a running loop through takeUntil.
     */
    private var pollingRequested = false
    private var pollingScanRef = ""

    private val tokenLiveData = MutableLiveData<Event<BankVerificationToken>>()
    var active = true
        private set

    override fun getTokenLiveData(): MutableLiveData<Event<BankVerificationToken>> {
        return tokenLiveData
    }

    override fun requestBankVerificationToken(
        scanRef: String,
        body: BankVerificationTokenBody?,
        authToken:String?
    ): Single<BankVerificationToken> {

        // A null authToken creates a token under the session token; otherwise the given token
        // authorizes a patch, and the result comes from a follow-up check under the session token.
        if(authToken == null) {
            loggingUseCase?.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                "started - /identification/clients/$scanRef/bank-token/"
            )

            return apiService.generateBankVerificationToken(
                scanRef,
                body,
                bearerHeader(userDetailsStore.getSettings().authToken)
            ).retryWhenError(5, 5L, false)
        } else{
            loggingUseCase?.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                "started - /bank/tokens/configuration/"
            )

            // The retry operator wraps the whole flatMap, so a failed check resubscribes from the
            // patch again.
            return apiService.patchBankVerificationToken(
                body,
                bearerHeader(authToken)
            ).flatMap{
                loggingUseCase?.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                    "finished - /bank/tokens/configuration/"
                )
                loggingUseCase?.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                    "startedGet - /identification/clients/$scanRef/bank-token/"
                )

                apiService.checkBankVerificationToken(
                    scanRef,
                    bearerHeader(userDetailsStore.getSettings().authToken)
                )
            }.retryWhenError(5, 5L, false)
        }
    }

    override fun cancel() = stopPolling()

    override fun stopPolling() {
        pollingRequested = false
        disposables.clear()
    }

    /**
     * Checks if there is a started token polling request in internal data structure and polls it if there is one.
     */
    override fun onStart() {
        active = true
        // A disposed CompositeDisposable disposes anything added later, so a fresh one is made
        // before startPolling adds to it.
        disposables.dispose()
        disposables = CompositeDisposable()
        // Resumes with the scanRef last given to startPolling.
        if(pollingRequested) startPolling(pollingScanRef)
    }

    /**
     * Clears the internal data structure and marks the controller inactive.
     */
    override fun onStop() {
        active = false
        disposables.clear()
    }


    override fun startPolling(scanRef: String) {
        // Each call adds another subscription; an earlier loop keeps running until it ends or the
        // container is cleared, and only the latest scanRef is kept for onStart.
        pollingRequested = true
        pollingScanRef = scanRef
        // Example: a token with isValid true and no successIndicator passes takeUntil but not the
        // filter, so nothing is posted and the check repeats; one with isValid false ends the loop
        // and is posted. The retry operator sits after observeOn, so a failure resubscribes the
        // whole deferred chain.
        disposables.add(
            Observable.defer(BankTokenCheckCall(this,scanRef)::call)
            // check again 3 seconds after each completed request
            .repeatWhen { observable -> observable.delay(3000L, TimeUnit.MILLISECONDS) }
            .takeUntil { it.isValid == false || it.successIndicator != null || !pollingRequested }
            .doOnNext {
             if(it != null) {
                 loggingUseCase?.logEvent(
                     GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                     "finishedGet - /identification/clients/$scanRef/bank-token/"
                 )
             }
         }
            .subscribeOn(rxJavaUtils.io)
            .observeOn(rxJavaUtils.main)
            .retryWhenError(5, 5L, false)
            // Only the token that ended the polling is posted, as the comment on takeUntil above means.
            .filter { it.isValid == false || it.successIndicator != null }
            .subscribe({
                tokenLiveData.value = Event(it)
            }, {
                // Errors left after the retry operator go to the identification error handler with
                // a null first argument, and this polling loop ends.
                errorUseCase.handleError(null,it)
            })
        )
    }
}
