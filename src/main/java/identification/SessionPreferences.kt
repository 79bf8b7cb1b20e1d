package identification

import app.di2.ApiServiceProvider
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService

/** What the splash screen's requests share: the log, the SDK settings (auth token) and the API client. */
class SessionPreferences(
    val loggingHandler: GallazaInternalLoggingHandlerUseCase?,
    val sessionDataStore: ApiServiceProvider,
) {
    val apiService: APIService get() = sessionDataStore.apiService
}
