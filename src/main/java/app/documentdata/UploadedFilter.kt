/*
 * Passes only when the flag is true and the processing id that DocumentResponseHandler recorded is
 * not empty.
 */
package app.documentdata

class UploadedFilter(
    private val dependencies: DocumentSessionDependencies
) : (Boolean) -> Boolean {
    override fun invoke(isUploaded: Boolean): Boolean {
        val uploaded = isUploaded
        val hasProcessingId = !dependencies.storeDocumentAnalyzationData.isProcessingIdEmpty
        return uploaded && hasProcessingId
    }
}
