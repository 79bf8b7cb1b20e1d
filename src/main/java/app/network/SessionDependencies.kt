/*
 * Holds the application, session preferences, flow view model, sessionStore and logging use case;
 * the network mappers read the logger and application from it.
 */
package app.network

import android.app.Application
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import identification.SessionPreferences
import app.gallaza.viewmodel.GallazaFlowViewModel

class SessionDependencies internal constructor(
    val application: Application,
    val preferences: SessionPreferences,
    val repository: GallazaFlowViewModel,
    val sessionStore: ApiWithLogging,
    val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
)
