/*
 * Supplies one authentication-status request per subscription for the deferred polling chain in
 * IdentificationResultControllerImpl. It reads the owner's shared state each time, and maps the
 * raw response through AuthResultMapperLambda.
 */
package app.rx.wrappers

import io.reactivex.rxjava3.core.Observable
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import io.reactivex.rxjava3.functions.Supplier

internal class ResultFetchCallable(
    val owner: IdentificationResultControllerImpl
) : Supplier<Observable<AuthenticationResultResponseInternal>> {
    override fun get(): Observable<AuthenticationResultResponseInternal> {
        val c = owner
        // An empty Observable completes at once, so no request is sent while active is false.
        if (!c.active) return Observable.empty()
        c.loggingUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "started - identification/get/result"
        )
        // The token is read fresh on every poll, and a null session throws here.
        val token = c.session!!.settings.authToken
        val body = AuthTokenRequest(token)
        return c.apiService.checkAuthenticationStatusObservable(body).toObservable()
            .retryWhenError(5, 5L, false)
            .map { AuthResultMapperLambda(it) }
    }
}
