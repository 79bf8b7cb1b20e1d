/*
 * Adds one to the stored retry count per call and ignores the response. DocumentResponseHandler
 * resets the count to 0.
 */
package app.documentdata

import app.flow4.SdkConfig

class RetryCounterIncrementer(
    private val dependencies: DocumentSessionDependencies
) : (SdkConfig) -> Unit {
    override fun invoke(response: SdkConfig) {
        dependencies.storeDocumentAnalyzationData.retryCount = dependencies.storeDocumentAnalyzationData.retryCount + 1
    }
}
