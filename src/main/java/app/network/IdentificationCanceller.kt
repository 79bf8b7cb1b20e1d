/*
 * Cancels an identification by auth token and emits the server's raw response body.
 */
package app.network

import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import okhttp3.ResponseBody
import io.reactivex.rxjava3.core.Single

interface IdentificationCanceller {
    fun cancel(authTokenRequest: AuthTokenRequest): Single<ResponseBody>
}
