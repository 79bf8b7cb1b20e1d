/*
 * Builds an NfcReadingFailedHandler from the container's API service, composite disposable,
 * coroutine provider, logging handler and its session, core and network stores, one new instance
 * per invoke.
 */
package app.di2

import app.nfc.NfcReadingFailedHandler

internal class SessionStateProvider(
    private val owner: DependencyContainer,
) : Function0<Any> {
    override fun invoke(): Any =
        NfcReadingFailedHandler(
            owner.apiServiceProvider.apiService,
            owner.compositeDisposable,
            owner.coroutineProvider,
            owner.sessionStore,
            owner.coreStore,
            owner.loggingHandler,
            owner.networkStore,
        )
}
