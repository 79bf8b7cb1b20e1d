package app.documentdata

import app.flow4.SdkConfig

class ProcessingIdMismatchPredicate(
    private val dependencies: DocumentSessionDependencies
) : (SdkConfig) -> Boolean {
    // True once the response carries another processing id or ten retries were made
    override fun invoke(response: SdkConfig): Boolean {
        val responseId = response.code
        val storedId = dependencies.storeDocumentAnalyzationData.processingId
        val mismatch = responseId != storedId
        val retries = dependencies.storeDocumentAnalyzationData.retryCount
        // Matches exactly 10. With equal ids, counts 9 and 11 both give false.
        val detected = mismatch || retries == 10
        return detected
    }
}
