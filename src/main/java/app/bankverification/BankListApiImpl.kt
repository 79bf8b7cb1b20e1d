package app.bankverification

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.features.bankverification.domain.models.FetchBankListResponse
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService

import utils.bearerHeader
import gallaza.flow.SessionStore

import wm.Single

class BankListApiImpl(private val apiService: APIService, private val userDetailsStore: SessionStore, private val loggingUseCase: GallazaInternalLoggingHandlerUseCase?): BankListApi {

    override fun fetchBankList2(countryName: String?): Single<FetchBankListResponse> {

        loggingUseCase?.logEvent(logTag = GallazaLoggingTypeEnum.NETWORKREQEUST.getTag(), message = "started - bank/aspsps")

        // countryName reaches the request unchanged, null included. The bearer header is built
        // once from the session token, when this Single is created.
        return apiService.fetchBankList(countryName, bearerHeader(userDetailsStore.settings.authToken)).retryWhenError(5, 5L, false)
    }

}
