/*
 * Makes one MFA status request per call: it logs the start, wraps the credentials' auth token in
 * an AuthTokenRequest and returns the API's observable. requestMfaStatus defers this call, so
 * every repeat of the poll runs it again and logs again.
 */
package miralia.login

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import com.gallaza.gallazaSdk.providerselection.domain.models.ProviderCredentials
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaMFAResponse
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.Callable

class MfaStatusCallable(
    val owner: MiraliaLoginRepository,
    val credentials: ProviderCredentials
) : Callable<Observable<MiraliaMFAResponse>> {

    override fun call(): Observable<MiraliaMFAResponse> {
        owner.gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "started - identification/get-miralia-mfa"
        )

        // The !! throws when authToken is null; because the call runs inside Observable.defer,
        // RxJava turns that exception into onError for the subscriber.
        val authTokenBody = AuthTokenRequest(
            credentials.authToken!!
        )

        return owner.apiService.getMiraliaMFA(authTokenBody)
    }
}
