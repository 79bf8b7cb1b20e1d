package state

import app.di2.IdentificationSessionData
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import holders.IdenfySettingsHolderFactory

/** The identification's state for the document steps: the host's settings, the session's settings and data. */
class IdentificationStateHolder(
    val settings: GallazaSettingsV2,
    val settingsHolder: IdenfySettingsHolderFactory,
    val sessionData: IdentificationSessionData,
)
