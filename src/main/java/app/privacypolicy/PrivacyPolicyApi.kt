package app.privacypolicy

import com.gallaza.gallazaSdk.features.privacypolicy.domain.models.SubmitPrivacyPolicy
import okhttp3.ResponseBody
import wm.j_2

/**
 * Interface for handling privacy policy submission.
 */
interface PrivacyPolicyApi {

    /**
     * Returns the server's OkHttp ResponseBody, wrapped in j_2 and left unparsed.
     */
    fun submitPrivacyPolicy2(submitPrivacyPolicy: SubmitPrivacyPolicy): j_2<ResponseBody>
}
