package app.network

import android.app.Application
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import gallaza.flow.SessionStore

// Holds the context, API service, session store and optional logger for the document list requests.
class DocumentDependencies(
    val context: Application,
    val apiService: APIService,
    val dataStore: SessionStore,
    val logging: GallazaInternalLoggingHandlerUseCase?
)
