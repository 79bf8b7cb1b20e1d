/*
 * Performs one poll of the bank token for a scan reference, reading the controller's active flag,
 * logger, service and session; startPolling wraps it in Observable.defer so every repeat calls it
 * afresh.
 */
package app.bankverification

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.features.bankverification.domain.models.BankVerificationToken

import app.session.AuthHeaders.bearerHeader

import java.util.concurrent.Callable

import io.reactivex.rxjava3.core.Observable

class BankTokenCheckCall(private val controller: BankVerificationControllerImpl, private val scanRef:String): Callable<Observable<BankVerificationToken>> {

    override fun call(): Observable<BankVerificationToken> = with(controller) {

        // While the controller is inactive (after onStop), no request is made and the empty
        // Observable just completes.
        if (!active) {
            return Observable.empty()
        } else {

            loggingUseCase?.let {
                it.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                    "startedGet - /identification/clients/$scanRef/bank-token/"
                )
            }

            return apiService.checkBankVerificationToken(
                scanRef,
                bearerHeader(userDetailsStore.getSettings().authToken)
            ).toObservable()
        }
    }

}
