package app.bankverification

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.features.bankverification.domain.models.BankCountryList
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService

import gallaza.flow.SessionStore

import wm.Single

class BankCountryApiImpl(private val apiService: APIService, private val userDetailsStore: SessionStore, private val loggingUseCase: GallazaInternalLoggingHandlerUseCase?): BankCountryApi {

    override fun fetchBankCountries2(): Single<BankCountryList> {

        loggingUseCase?.logEvent(logTag = GallazaLoggingTypeEnum.NETWORKREQEUST.getTag(), message = "started - bank/countries")

        // No bearer header is sent with this request, unlike the bank list call. Only the start is
        // logged.
        return apiService.fetchBankCountries().retryWhenError(5, 5L, false)
    }
}
