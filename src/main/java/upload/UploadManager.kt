package upload

import app.di2.IdentificationSessionData
import app.session.CoroutineProvider
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import holders.IdenfySettingsHolderFactory

/** The session's uploads: what an upload needs (session data, API, schedulers, settings), set up by the splash screen. */
internal class UploadManager(
    val sessionData: IdentificationSessionData?,
    val backgroundUploadingDataSource: Any?,
    val loggingHandler: GallazaInternalLoggingHandlerUseCase,
    val service: APIService,
    val schedulers: CoroutineProvider,
    val settingsHolder: IdenfySettingsHolderFactory?,
    val fileUtils: Any?,
)
