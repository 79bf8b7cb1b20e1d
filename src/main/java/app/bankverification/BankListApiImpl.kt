/*
 * Fetches the banks for a country: each call logs a start entry, builds a bearer header from the
 * session's stored auth token, and returns the service request under the shared retry operator.
 */
package app.bankverification

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.features.bankverification.domain.models.FetchBankListResponse
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService

import app.session.AuthHeaders.bearerHeader
import gallaza.flow.SessionStore

import io.reactivex.rxjava3.core.Single

class BankListApiImpl internal constructor(private val apiService: APIService, private val userDetailsStore: SessionStore, private val loggingUseCase: GallazaInternalLoggingHandlerUseCase?): BankListApi {

    override fun fetchBankList2(countryName: String?): Single<FetchBankListResponse> {

        loggingUseCase?.logEvent(event = GallazaLoggingTypeEnum.NETWORKREQEUST.tag, message = "started - bank/aspsps")

        // The header is built once here, so every retry of the returned Single sends the token
        // read at call time; countryName is passed on unchanged, null included.
        return apiService.fetchBankList(countryName, bearerHeader(userDetailsStore.getSettings().authToken)).retryWhenError(5, 5L, false)
    }

}
