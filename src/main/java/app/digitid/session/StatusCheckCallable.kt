/*
 * Builds the status request anew on every call, so each subscription sees the presenter's current
 * state. An inactive presenter gets the fixed observable from `in`.f_2.a. An active one gets a
 * logged call to the status endpoint for the scan reference.
 */
package app.digitid.session

import app.digitid.model.DigitIdStatusResponse
import app.session.AuthHeaders
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.Callable

internal class StatusCheckCallable(private val presenter: DigitIdVerificationPresenter, private val scanRef: String) :
    Callable<Observable<DigitIdStatusResponse>> {

    @Suppress("UNCHECKED_CAST")
    override fun call(): Observable<DigitIdStatusResponse> {
        // This check relies on dispose having set active to false before a retry or a later
        // subscription calls this.
        return if (!presenter.active) {
            `in`.f_2.a as Observable<DigitIdStatusResponse>
        } else {
            presenter.loggingUseCase?.logEvent(
                GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                "startedGet - /identification/identifications/${scanRef}/digital-id/status"
            )

            // The auth token is read from settings on each call, so a changed token applies to
            // later checks. The Single becomes an Observable to fit the chain.
            return presenter.apiService.checkDigitIdSessionStatus(
                scanRef,
                AuthHeaders.bearerHeader(presenter.storeUserDetails.getSettings().authToken)
            ).toObservable()
        }
    }
}
