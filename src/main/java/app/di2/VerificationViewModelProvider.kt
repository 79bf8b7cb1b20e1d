/*
 * Assembles an IdentificationResultControllerImpl from ten container dependencies, among them the
 * session and identifier stores, redirect URL fetcher, auto-identification status updater and
 * single auth result holder.
 */
package app.di2

import app.rx.wrappers.IdentificationResultControllerImpl

internal class VerificationViewModelProvider(
    private val owner: DependencyContainer,
) : Function0<Any> {
    /**
     * The flow controller is the first argument and is asserted with !!, so invoke throws
     * NullPointerException before reading the other dependencies until the container has one.
     */
    override fun invoke(): Any =
        IdentificationResultControllerImpl(
            owner.viewState.flowController!!,
            owner.apiServiceProvider.apiService,
            owner.sessionStore,
            owner.coroutineProvider,
            owner.compositeDisposable,
            owner.redirectUrlFetcher,
            owner.autoIdentificationStatusUpdater,
            owner.singleAuthResultHolder,
            owner.loggingHandler,
            owner.identifierStore,
        )
}
