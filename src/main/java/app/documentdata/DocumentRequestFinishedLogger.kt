/*
 * Logs that the document request finished, under the network-request tag, and ignores the
 * response. DocumentResponseHandler logs the same message before storing results.
 */
package app.documentdata

import app.flow4.SdkConfig
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum

class DocumentRequestFinishedLogger(
    private val dependencies: DocumentSessionDependencies
) : (SdkConfig) -> Unit {
    override fun invoke(response: SdkConfig) {
        dependencies.internalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "finished - document/get"
        )
    }
}
