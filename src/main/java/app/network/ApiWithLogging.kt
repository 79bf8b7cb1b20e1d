package app.network

import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService

// Holds the API service and the optional logger used for the geo-IP country lookup.
class ApiWithLogging(
    val logging: GallazaInternalLoggingHandlerUseCase?,
    val api: APIService
)
