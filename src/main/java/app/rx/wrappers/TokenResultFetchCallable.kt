/*
 * Supplies one authentication-status request per subscription for a ManualResultsPresenter, and
 * reads its isActive flag and authToken each time. Mapping calls AuthenticationResultMapper.map
 * directly instead of going through a function-object wrapper.
 */
package app.rx.wrappers

import io.reactivex.rxjava3.core.Observable
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import mapping.AuthenticationResultMapper
import io.reactivex.rxjava3.functions.Supplier

internal class TokenResultFetchCallable(
    val owner: ManualResultsPresenter
) : Supplier<Observable<AuthenticationResultResponseInternal>> {
    override fun get(): Observable<AuthenticationResultResponseInternal> {
        val p = owner
        // An inactive presenter gives an Observable that completes empty, with no request sent and
        // no log written.
        if (!p.isActive) return Observable.empty()
        // A null token also yields an empty Observable instead of throwing, unlike the session
        // lookup in ResultFetchCallable.
        val authToken = p.authToken ?: return Observable.empty()
        p.gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "started - identification/get/result"
        )
        val body = AuthTokenRequest(authToken)
        return p.apiService.checkAuthenticationStatusObservable(body).toObservable()
            .retryWhenError(5, 5L, false)
            .map { AuthenticationResultMapper.map(it) }
    }
}
