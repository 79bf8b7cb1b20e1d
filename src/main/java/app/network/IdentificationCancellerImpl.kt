/*
 * Sends the cancel-identification request through the API service. The request bundles the auth
 * token with the headers held by the shared SdkInfo instance, which is created on first use if it
 * is absent.
 */
package app.network

import com.gallaza.gallazaSdk.errorhandling.domain.models.CancelIdentificationReportModel
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import okhttp3.ResponseBody
import info.SdkInfo
import io.reactivex.rxjava3.core.Single

class IdentificationCancellerImpl(
    val apiService: APIService
) : IdentificationCanceller {

    override fun cancel(authTokenRequest: AuthTokenRequest): Single<ResponseBody> {
        // Lazily creates the shared request store
        if (SdkInfo.instance == null) {
            SdkInfo.instance = SdkInfo()
        }
        // The null check above assigns instance when it was missing, so this !! reads either that
        // new object or the one already present.
        val requestStore = SdkInfo.instance!!
        return apiService.cancelIdentification(
            CancelIdentificationReportModel(
                authTokenRequest.authToken,
                requestStore.headers
            )
        )
    }
}
