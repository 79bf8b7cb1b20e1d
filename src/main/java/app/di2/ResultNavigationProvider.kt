/*
 * Serves two roles selected by kind: building a BackNavigationResolver from a DependencyContainer,
 * or forwarding the stored authentication result held by a GallazaMainActivity's view model.
 */
package app.di2

import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import confirmation.BackNavigationResolver

/**
 * kind 0 expects a DependencyContainer and any other value a GallazaMainActivity; a mismatch throws
 * ClassCastException.
 */
class ResultNavigationProvider(
    private val value: Any,
    private val kind: Int,
) : Function0<Any> {
    /**
     * Branch 0 returns the new resolver; the other branch returns whatever
     * postAuthenticationResult returns for the current result.
     */
    override fun invoke(): Any =
        when (kind) {
            // Throws NullPointerException when the container has no flow controller yet.
            0 ->
                (value as DependencyContainer).let {
                    BackNavigationResolver(
                        it.viewState.flowController!!,
                        it.documentAnalyzationStore,
                    )
                }
            else ->
                (value as GallazaMainActivity).gallazaMainViewModel.let { d1 ->
                    d1.storeIdentificationCallbackStatus.currentResult!!.let { internal ->
                        d1.postAuthenticationResult(internal)
                    }
                }
        }
}
