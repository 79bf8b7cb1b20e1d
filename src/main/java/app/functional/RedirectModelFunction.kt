/*
 * Ignores the incoming ResponseBody, which only acts as a trigger, and returns the redirect-URL
 * fetch from getRedirectModelUseCase, retried through retryWhenError and subscribed on the
 * rxJavaUtils io scheduler.
 */
package app.functional

import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import okhttp3.ResponseBody
import io.reactivex.rxjava3.core.Single

internal class RedirectModelFunction(val dependencies: IdentificationRedirectDependencies) :
    (ResponseBody) -> Single<*> {
    override fun invoke(it: ResponseBody): Single<*> {
        return dependencies.getRedirectModelUseCase.fetchRedirectUrl()
            .retryWhenError(5, 5L, false)
            .subscribeOn(dependencies.rxJavaUtils.io)
    }
}
