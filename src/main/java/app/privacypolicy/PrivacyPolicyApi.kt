package app.privacypolicy

import com.gallaza.gallazaSdk.features.privacypolicy.domain.models.SubmitPrivacyPolicy
import okhttp3.ResponseBody
import io.reactivex.rxjava3.core.Single

/**
 * Interface for handling privacy policy submission.
 */
interface PrivacyPolicyApi {

    /**
     * Returns the server's OkHttp ResponseBody, wrapped in Single and left unparsed.
     */
    fun submitPrivacyPolicy2(submitPrivacyPolicy: SubmitPrivacyPolicy): Single<ResponseBody>
}
