/*
 * Acts as a one-argument function that takes a CountryCodeDTO, logs that the geoip-country request
 * finished, and pairs the code with the partner info and country list it was built with, the
 * nested shape InitialDataMapper reads.
 */
package app.network

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.domain.models.CountryCodeDTO
import com.gallaza.gallazaSdk.core.domain.models.CountryDTO
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfoDTO

class GeoipCountryMapper internal constructor(
    private val dependencies: SessionDependencies,
    private val partnerInfoPair: Pair<PartnerInfoDTO, List<CountryDTO>>,
) : (Any?) -> Any? {
    override fun invoke(country: Any?): Any? {
        // Any other input, null included, makes this cast throw ClassCastException.
        val countryCode = country as CountryCodeDTO

        dependencies.gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "finished - other/geoip-country"
        )

        return Pair(partnerInfoPair, countryCode)
    }
}
