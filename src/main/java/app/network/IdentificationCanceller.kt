package app.network

import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import okhttp3.ResponseBody
import wm.j_2

interface IdentificationCanceller {
    /**
     * Cancels the identification for the request's auth token; the result wraps the raw response
     * body.
     */
    fun cancel(authTokenRequest: AuthTokenRequest): j_2<ResponseBody>
}
