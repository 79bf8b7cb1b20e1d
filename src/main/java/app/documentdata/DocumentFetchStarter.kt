/*
 * Builds the document data request: logs the start, reads the auth token from session settings,
 * calls the API, then retries on error, maps through DocumentDataMapperCopy and subscribes on the
 * io scheduler.
 */
package app.documentdata

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import app.flow4.SdkConfig
import io.reactivex.rxjava3.core.Single

class DocumentFetchStarter(
    private val dependencies: DocumentFetchDependencies
) : (Boolean) -> Single<SdkConfig> {
    /**
     * The Boolean argument is unused; each call builds a new request.
     */
    override fun invoke(it: Boolean): Single<SdkConfig> {
        val useCase = dependencies.getDocumentInformationAfterAnalyzationUseCase
        useCase.internalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "started - document/get"
        )
        // The token is read once, when invoke runs, and is passed to the API call as a value.
        val authToken = useCase.storeSessionData.settings.authToken
        val documentData = useCase.apiService.getDocumentDataAfterAnalyzation(authToken)
        // Retries the request, maps the response and switches to the given scheduler
        return SingleMap(documentData.retryWhenError(5, 5L, false), DocumentDataMapperCopy)
            .subscribeOn(dependencies.rxJavaUtils.io)
    }
}
