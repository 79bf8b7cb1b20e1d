package holders

import app.country.CountryItem
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfo

/** The session's settings as the splash screen loaded them: the host's settings, the texts, the partner info, the countries. */
class IdenfySettingsHolderFactory(
    val settings: GallazaSettingsV2,
    val textProvider: Any?,
    val partnerInfo: PartnerInfo,
    val countries: List<CountryItem>,
)
