/*
 * Groups the API service, the logger and the flow controller. DocumentFetchStarter logs through
 * this object, reads the auth token from the controller's settings and calls the API.
 */
package app.documentdata

import app.flow2.FlowController
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService

class GetDocumentInformationAfterAnalyzationUseCase internal constructor(
    val apiService: APIService,
    internal val internalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    val storeSessionData: FlowController,
)
