/*
 * Contract for starting a session, which reports completion through the finish callback's Boolean
 * argument.
 */
package app.functional

import io.reactivex.rxjava3.disposables.CompositeDisposable

interface StartSessionUseCase {
    fun start(
        isAfterBankUploadFragment: Boolean,
        authToken: String,
        compositeDisposable: CompositeDisposable,
        finish: (Boolean) -> Unit
    )
}
