package app.functional

import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import okhttp3.ResponseBody as e0_2
import wm.j_2

/**
 * The incoming argument is ignored, and every call starts a new redirect URL fetch.
 */
internal class RedirectModelFunction(val dependencies: IdentificationRedirectDependencies) :
    (e0_2) -> j_2<*> {
    override fun invoke(it: e0_2): j_2<*> {
        return dependencies.getRedirectModelUseCase.fetchRedirectUrl()
            .retryWhenError(5, 5L, false)
            .subscribeOn(dependencies.rxJavaUtils.io)
    }
}
