/*
 * Completion step for the country-list request. When the list arrives it logs the finished event
 * through the owner's logger and returns the list paired with the partner info captured at
 * construction.
 */
package app.network

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.domain.models.CountryDTO
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfoDTO

class CountryListMapper(
    private val owner: SessionDependencies,
    private val partnerInfo: PartnerInfoDTO
) : Function1<List<CountryDTO>, Pair<PartnerInfoDTO, List<CountryDTO>>> {

    override fun invoke(countryList: List<CountryDTO>): Pair<PartnerInfoDTO, List<CountryDTO>> {
        owner.gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "finished - identification/list/country"
        )
        return Pair(partnerInfo, countryList)
    }
}
