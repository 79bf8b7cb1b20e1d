package files

import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import holders.IdenfySettingsHolderFactory

/** Checks a picked document file against the session's settings. */
internal class DocumentFileValidator(
    val settingsHolder: IdenfySettingsHolderFactory?,
    val loggingHandler: GallazaInternalLoggingHandlerUseCase,
)
