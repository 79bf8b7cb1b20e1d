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
import utils.bearerHeader
import app.session.CoroutineProvider
import gallaza.flow.SessionStore
import identification.flow.IdentificationController

import wm.Observable
import wm.Single
import app.disposable.CompositeDisposable

import java.util.concurrent.TimeUnit

class BankVerificationControllerImpl(private val flowController:FlowController?,private val rxJavaUtils:CoroutineProvider,private val errorUseCase:IdentificationController,val apiService:APIService,val userDetailsStore:SessionStore,val loggingUseCase: GallazaInternalLoggingHandlerUseCase?)
    : BankVerificationController {
    /**
     * Cleared by onStop and stopPolling, and replaced with a new one in onStart.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Survives onStop so that onStart can resume polling. Only stopPolling resets it.
     */
    private var pollingRequested = false

    private val tokenLiveData = MutableLiveData<Event<BankVerificationToken>>()
    /**
     * Read by BankTokenCheckCall on each round. It is false between onStop and onStart.
     */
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

        // With no authToken, a token is generated with the session token. Otherwise the
        // configuration is patched with authToken and then checked.
        if(authToken == null) {
            loggingUseCase?.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.getTag(),
                "started - /identification/clients/$scanRef/bank-token/"
            )

            return apiService.generateBankVerificationToken(
                scanRef,
                body,
                bearerHeader(userDetailsStore.settings.authToken)
            ).retryWhenError(5, 5L, false)
        } else{
            loggingUseCase?.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.getTag(),
                "started - /bank/tokens/configuration/"
            )

            return apiService.patchBankVerificationToken(
                body,
                bearerHeader(authToken)
            ).flatMap{
                loggingUseCase?.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.getTag(),
                    "finished - /bank/tokens/configuration/"
                )
                loggingUseCase?.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.getTag(),
                    "startedGet - /identification/clients/$scanRef/bank-token/"
                )

                // This check uses the session token, not the authToken passed in.
                apiService.checkBankVerificationToken(
                    scanRef,
                    bearerHeader(userDetailsStore.settings.authToken)
                )
            }.retryWhenError(5, 5L, false)
        }
    }

    override fun stopPolling() {
        pollingRequested = false
        disposables.clear()
    }

    /**
     * Checks if there is a started token polling request in internal data structure and polls it if there is one.
     */
    override fun onStart() {
        active = true
        disposables = CompositeDisposable()
        // Resumes with the flow's current scanRef, or "" if there is none, not the value first
        // given to startPolling.
        if(pollingRequested) startPolling(flowController?.partnerInfo?.scanRef ?: "")
    }

    /**
     * Clears the internal data structure and marks the controller inactive.
     */
    override fun onStop() {
        active = false
        disposables.clear()
    }


    /**
     * Calling this again before stopPolling adds a second polling chain next to the first.
     */
    override fun startPolling(scanRef: String) {
        pollingRequested = true
        // Rounds repeat 3000 ms after each completes. takeUntil passes on the token that matches,
        // then ends the chain. pollingRequested is checked only when a token arrives.
        disposables.add(
            Observable.defer(BankTokenCheckCall(this,scanRef))
            // check again 3 seconds after each completed request
            .repeatWhen { observable -> observable.delay(3000L, TimeUnit.MILLISECONDS) }
            .takeUntil { it.isValid == false || it.successIndicator != null || !pollingRequested }
            .doOnNext {
             if(it != null) {
                 loggingUseCase?.logEvent(
                     GallazaLoggingTypeEnum.NETWORKREQEUST.getTag(),
                     "finishedGet - /identification/clients/$scanRef/bank-token/"
                 )
             }
         }
            .subscribeOn(rxJavaUtils.getIo())
            .observeOn(rxJavaUtils.main)
            .retryWhenError(5, 5L, false)
            .subscribe({
                tokenLiveData.value = Event(it)
            }, {
                // Errors that remain after retryWhenError reach handleError with a null first
                // argument.
                errorUseCase.handleError(null,it)
            })
        )
    }
}
