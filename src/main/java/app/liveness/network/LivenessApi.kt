/*
 * Retrofit interface for two liveness POST endpoints, each returning an RxJava Observable of the
 * decoded response. Paths are relative and resolve against the Retrofit base URL, and both calls
 * send a fixed JSON Content-Type header.
 */
package app.liveness.network

import com.gallaza.gallazaSdk.liveness.idcheck.data.models.IdCheckResponseBody
import com.gallaza.gallazaSdk.liveness.idcheck.data.models.LivenessEnrollmentModel
import com.gallaza.gallazaSdk.liveness.idcheck.domain.models.LivenessEnrollmentResponseModel
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface LivenessApi {

    /**
     * The body is a prebuilt RequestBody, so it is sent as given and no converter serializes it.
     */
    @Headers("Content-Type: application/json")
    @POST("liveliness/verify-id/v3")
    fun verifyId(@Body deviceDataModel: RequestBody): Observable<IdCheckResponseBody>

    /**
     * Unlike verifyId, this body is a model object that the Retrofit converter serializes.
     */
    @Headers("Content-Type: application/json")
    @POST("liveliness/enrollment/v4")
    fun enrollUserLiveness(@Body livenessEnrollmentRequestBody: LivenessEnrollmentModel): Observable<LivenessEnrollmentResponseModel>
}
