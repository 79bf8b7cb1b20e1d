/*
 * Second stage of session loading. After partner info arrives, it logs completion and decides
 * whether to fetch the country list. A banned IP location ends the chain with an empty list.
 * Otherwise the country list is requested with the session auth token and mapped by
 * CountryListMapper into a partner-info and country-list pair.
 */
package app.network

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.domain.models.CountryDTO
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfoDTO
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import io.reactivex.rxjava3.core.Single

internal class PartnerInfoHandler(
    private val owner: SessionDependencies
) : Function1<PartnerInfoDTO, Single<*>> {

    override fun invoke(partnerInfo: PartnerInfoDTO): Single<*> {
        owner.gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "finished - partner/info"
        )

        // Any non-null bannedIpLocation skips the country request entirely but still emits the
        // same pair shape.
        if (partnerInfo.bannedIpLocation != null) {
            return Single.just(Pair(partnerInfo, emptyList<CountryDTO>()))
        }

        // Loads the country list with retries and pairs it with the partner info
        val preferences = owner.preferences
        // This start log uses the optional preferences handler, while completion logs go through
        // owner.gallazaInternalLoggingHandlerUseCase.
        preferences.loggingHandler?.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "started - identification/list/country"
        )
        val authToken = preferences.sessionDataStore.settings.authToken
        val countryListObservable = preferences.apiService.getCountryList(authToken)
        // SingleMap applies CountryListMapper to the retried country-list result, which is the
        // same as calling map on the Single.
        return SingleMap(
            countryListObservable.retryWhenError(5, 5L, false),
            CountryListMapper(owner, partnerInfo)
        )
    }
}
