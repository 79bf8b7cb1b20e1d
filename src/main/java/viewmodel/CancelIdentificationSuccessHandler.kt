package viewmodel

import app.gallaza.viewmodel.GallazaFlowViewModel
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum

/**
 * Success side of the identification/cancel request: logs that the request finished, then runs
 * the cancel action. app.gallaza.viewmodel.IdentificationCancelHandler is the failure side.
 */
class CancelIdentificationSuccessHandler(
    private val viewModel: GallazaFlowViewModel,
    private val cancelAction: () -> Unit
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        viewModel.gallazaLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "finished - identification/cancel"
        )
        cancelAction.invoke()
    }
}
