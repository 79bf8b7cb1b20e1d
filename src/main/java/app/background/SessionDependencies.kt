/*
 * Groups the collaborators that a session's background work needs into one immutable holder.
 * StepResultsLambda's failure case casts its capture to this type, cancels the countdown timer
 * held in endpointTimerManager and then hands the error to errorUseCase.
 */
package app.background

import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService

import identification.flow.IdentificationController
import app.camera.session.CameraSessionController
import app.session.CoroutineProvider
import app.functional.SessionTimeout as CountdownHolder

class SessionDependencies(
    val apiService: APIService,
    val errorUseCase: IdentificationController,
    val storeIdentificationSessionData: CameraSessionController,
    val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    val rxJavaUtils: CoroutineProvider,
    val endpointTimerManager: CountdownHolder
)
