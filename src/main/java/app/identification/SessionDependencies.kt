/*
 * Groups the API service, session store and internal logger so they can be handed around as one
 * value.
 */
package app.identification

import gallaza.flow.SessionStore
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService

internal class SessionDependencies(
    val apiService: APIService,
    val sessionDataStore: SessionStore,
    val loggingHandler: GallazaInternalLoggingHandlerUseCase
)
