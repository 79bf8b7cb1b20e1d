/*
 * Bundles the collaborators the country selection steps share. CountrySetOnSuccess and
 * CameraLambda read the timer, logger, session controller and error handler from it, so given one
 * instance they cancel the same timer.
 */
package app.identification

import app.camera.session.CameraSessionController
import app.functional.SessionTimeout as CountdownHolder
import app.session.CoroutineProvider
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import identification.flow.IdentificationController

internal class CountrySelectionDependencies(
    val apiService: APIService,
    val errorUseCase: IdentificationController,
    val storeSessionData: CameraSessionController,
    val loggingHandler: GallazaInternalLoggingHandlerUseCase,
    val rxJavaUtils: CoroutineProvider,
    val endpointTimerManager: CountdownHolder
)
