/*
 * Handles the identification result response. It logs completion, then proceeds unless the result
 * is finished and marked for manual review. In that case it stores the result, fetches a redirect
 * URL, updates the auto-identification status with it and cancels.
 */
package app.gallaza.viewmodel

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.domain.models.GallazaProcessingStatus
import fn.c_2
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.URLResponse

class IdentificationResultHandler(
    private val viewModel: GallazaFlowViewModel,
    private val proceedAction: ProceedAction,
    private val cancelAction: CancelAction
) : (AuthenticationResultResponseInternal?) -> Unit {
    override fun invoke(t: AuthenticationResultResponseInternal?) {
        viewModel.gallazaLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "finished - identification/get/result"
        )

        // A null response throws here. Any status other than FINISHED proceeds at once without
        // storing the result.
        if (t!!.processingStatus != GallazaProcessingStatus.FINISHED.status) {
            proceedAction.invoke()
            return
        }

        if (t.willBeManuallyReviewed) {
            // The result is stored before the fetch starts, so it is already available when
            // cancelAction runs.
            viewModel.storeIdentificationCallbackStatus.currentResult = t
            // Fetched on the io scheduler and delivered on main.
            val redirectUrl = viewModel.diProvider.redirectUrlFetcher.fetchRedirectUrl()
                .subscribeOn(viewModel.diProvider.coroutineProvider.io)
                .observeOn(viewModel.diProvider.coroutineProvider.main)
            // On success the status update runs before cancelAction; a failed fetch falls back to
            // proceedAction.
            val observer = c_2<URLResponse>(
                { response -> viewModel.diProvider.autoIdentificationStatusUpdater.updateStatus(response); cancelAction.invoke() },
                { proceedAction.invoke() }
            )
            redirectUrl.subscribe(observer)
            // Registering the observer with the view model's disposables lets disposing them drop
            // a pending fetch.
            viewModel.disposables.add(observer)
        } else {
            proceedAction.invoke()
        }
    }
}
