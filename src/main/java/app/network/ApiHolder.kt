package app.network

import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import gallaza.flow.SessionStore

// Holds the API service, session store and logger.
class ApiHolder(
    val apiService: APIService,
    val dataStore: SessionStore,
    val logging: GallazaInternalLoggingHandlerUseCase
)
