/*
 * Reports a face authentication error for a token through the API, adding headers read from the
 * shared SdkInfo instance.
 */
package app.dialog

import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthToken
import info.SdkInfo
import io.reactivex.rxjava3.core.Single
import network.FaceAuthenticationApi
import okhttp3.ResponseBody

class ErrorFaceAuthenticationImpl constructor(private val api: FaceAuthenticationApi) :
    ErrorFaceAuthenticationUseCase {

    override fun errorFaceAuthentication2(token: String): Single<ResponseBody> {
        // This is the same lazy creation as the cancel path, so the !! below cannot meet a null on
        // first use.
        if (SdkInfo.instance == null) {
            SdkInfo.instance = SdkInfo()
        }
        val authHeaders = SdkInfo.instance!!.headers
        return api.errorFaceAuthentication(FaceAuthToken(token, authHeaders))
    }
}
