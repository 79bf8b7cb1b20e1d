package flowservice

import app.flow2.FlowController
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import gallaza.flow.SessionStore

/**
 * The flow's service over the API, built by app.confirmation.ActionOrServiceFactory from the dependency container's
 * session store, flow controller (null before a flow is set), logging handler and API service. Nothing calls a member
 * of it yet.
 */
internal class FlowService(
    val metricsStore: SessionStore,
    val flowController: FlowController?,
    val loggingHandler: GallazaInternalLoggingHandlerUseCase,
    val apiService: APIService,
)
