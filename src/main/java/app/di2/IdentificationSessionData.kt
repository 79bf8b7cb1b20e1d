package app.di2

import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import holders.IdenfySettingsHolderFactory
import upload.UploadManager

/** The identification session's data: whether the issuing country is chosen; events go to the attached logging handler. */
class IdentificationSessionData {
    internal var loggingHandler: GallazaInternalLoggingHandlerUseCase? = null
        private set
    var issuingCountrySelected = false
        private set

    internal fun attachLoggingHandler(handler: GallazaInternalLoggingHandlerUseCase) {
        loggingHandler = handler
    }

    fun onIssuingCountrySelected() {
        issuingCountrySelected = true
    }
}

/** The session's settings holder and upload manager, set once the partner info is loaded. */
internal class SessionModule {
    var settingsHolder: IdenfySettingsHolderFactory? = null
    var uploadManager: UploadManager? = null
}
