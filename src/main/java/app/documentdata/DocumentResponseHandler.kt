/*
 * Handles a mapped document response: logs completion, resets the retry count to 0, stores the
 * response code as the processing id and records whether that id is empty. UploadedFilter later
 * reads the empty flag.
 */
package app.documentdata

import app.flow4.SdkConfig
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum

class DocumentResponseHandler(
    private val dependencies: DocumentFetchDependencies
) : (SdkConfig) -> Unit {
    override fun invoke(response: SdkConfig) {
        dependencies.internalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "finished - document/get"
        )
        dependencies.storeDocumentAnalyzationData.retryCount = 0
        val code = response.code
        dependencies.storeDocumentAnalyzationData.processingId = code
        val processingId = code
        dependencies.storeDocumentAnalyzationData.isProcessingIdEmpty = processingId.isEmpty()
    }
}
