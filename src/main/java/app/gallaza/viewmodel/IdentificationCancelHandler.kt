/*
 * Handles a failed cancel request by logging the failure and then running the cancel action. The
 * throwable, null or not, is never read.
 */
package app.gallaza.viewmodel

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum

class IdentificationCancelHandler(
    private val viewModel: GallazaFlowViewModel,
    private val cancelAction: CancelAction
) : (Throwable?) -> Unit {
    override fun invoke(t: Throwable?) {
        viewModel.gallazaLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "failed - identification/cancel"
        )
        cancelAction.invoke()
    }
}
