/*
 * Submits the MFA answer in one retried request. It logs the start, subscribes on rxJavaUtils.io,
 * delivers on rxJavaUtils.main, and on success logs the finish before invoking the callback. The
 * observer is held in compositeDisposable, so disposing that composite cancels a pending
 * submission.
 */
package miralia.login

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import com.gallaza.gallazaSdk.providerselection.domain.models.MFASubmissionModel
import identification.flow.IdentificationController
import app.gallaza.viewmodel.MfaSubmitCallback
import app.session.CoroutineProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Sends the MFA answer to identification/submit-miralia-mfa. The callback runs only on success.
 * Every failure goes to handleErrorUseCase instead.
 */
class MiraliaMfaSubmitter internal constructor(
    val rxJavaUtils: CoroutineProvider,
    internal val handleErrorUseCase: IdentificationController,
    internal val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    val apiService: APIService,
    val compositeDisposable: CompositeDisposable,
) : MfaSubmitActions {

    override fun submitMfa(model: MFASubmissionModel, callback: MfaSubmitCallback) {
        gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "started - identification/submit-miralia-mfa"
        )

        // Each submitMfa call builds a new request, and retryWhenError wraps only this request,
        // before the schedulers are applied.
        val request = apiService.submitMiraliaMFA(model)
        val retried = request.retryWhenError(5, 5L, false)
        // Because of observeOn(main), submitSuccess, and so the callback, runs on the main
        // scheduler.
        val single = retried
            .subscribeOn(rxJavaUtils.io)
            .observeOn(rxJavaUtils.main)

        val observer = fn.c_2<Any>(
            { submitSuccess(callback) },
            { throwable: Throwable -> handleErrorUseCase.handleError(null, throwable) }
        )
        single.subscribe(observer)

        compositeDisposable.add(observer)
    }

    /**
     * The finish is logged before the callback runs, and the callback runs once for each
     * successful submission.
     */
    private fun submitSuccess(callback: MfaSubmitCallback) {
        gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "finished - identification/submit-miralia-mfa"
        )
        callback.invoke()
    }
}
