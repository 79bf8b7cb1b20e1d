/*
 * Sends the privacy-policy submission with a bearer header built from the current session auth
 * token and returns the retrying Single to the caller. Only the start is logged, and only when a
 * logging handler was supplied.
 */
package app.privacypolicy

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.features.privacypolicy.domain.models.SubmitPrivacyPolicy
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import gallaza.flow.SessionStore
import app.session.AuthHeaders
import okhttp3.ResponseBody
import io.reactivex.rxjava3.core.Single

/**
 * Implementation of [PrivacyPolicyApi] handling privacy policy submission.
 */
internal class PrivacyPolicyApiImpl(
    private val apiService: APIService,
    private val storeUserDetails: SessionStore,
    private val loggingHandler: GallazaInternalLoggingHandlerUseCase?
) : PrivacyPolicyApi {

    override fun submitPrivacyPolicy2(submitPrivacyPolicy: SubmitPrivacyPolicy): Single<ResponseBody> {
        loggingHandler?.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - identification/submit-privacy-policy")

        // Read from the session settings on each call, so a token changed later is picked up by
        // the next submission.
        val bearerHeader = AuthHeaders.bearerHeader(storeUserDetails.getSettings().authToken)

        // No schedulers are applied here, so the caller decides where the request runs and is
        // observed.
        return apiService
            .submitPrivacyPolicy(
                submitPrivacyPolicy,
                bearerHeader
            )
            .retryWhenError(5, 5L, false)
    }

}
