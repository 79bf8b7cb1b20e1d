/*
 * Third stage of session loading. Given the partner info and the country list, it requests the
 * caller's country by IP only when phone verification is required. The geo-IP result is retried
 * and passed, with the incoming pair, to GeoipCountryMapper.
 */
package app.network

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.domain.models.CountryDTO
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfoDTO
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import io.reactivex.rxjava3.core.Single

internal class PhoneVerificationHandler(
    private val owner: SessionDependencies
) : Function1<Pair<Any?, List<CountryDTO>>, Single<*>> {

    override fun invoke(pair: Pair<Any?, List<CountryDTO>>): Single<*> {
        val partnerInfo = pair.first as PartnerInfoDTO
        // A null or a false phoneVerificationRequired both skip the lookup, and the incoming pair
        // is wrapped with a null second value.
        if (partnerInfo.phoneVerificationRequired != true) {
            return Single.just(Pair(pair, null))
        }

        // Looks up the country by IP with retries when phone verification is required
        val sessionStore = owner.sessionStore
        // Goes through the session store's optional logger, so a null logger skips the start event
        // but not the request.
        sessionStore.logging?.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "started - other/geoip-country"
        )
        val countryByIpObservable = sessionStore.api.getCountryByIp()
        return SingleMap(
            countryByIpObservable.retryWhenError(5, 5L, false),
            GeoipCountryMapper(owner, pair as Pair<PartnerInfoDTO, List<CountryDTO>>)
        )
    }
}
