/*
 * Builds a MiraliaMfaSubmitter from the container's coroutine provider, session store, logging
 * handler, API service and composite disposable, creating a new one on each invoke.
 */
package app.di2

import miralia.login.MiraliaMfaSubmitter

class ScanRepositoryProvider(
    private val owner: DependencyContainer,
) : Function0<Any> {
    override fun invoke(): Any =
        MiraliaMfaSubmitter(
            owner.coroutineProvider,
            owner.sessionStore,
            owner.loggingHandler,
            owner.apiServiceProvider.apiService,
            owner.compositeDisposable,
        )
}
