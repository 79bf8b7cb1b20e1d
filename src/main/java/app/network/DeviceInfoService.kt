package app.network

import com.gallaza.gallazaSdk.core.domain.models.SdkVersionModel
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/** The backend route that records the device and SDK version of a liveness session. */
interface DeviceInfoService {
    @Headers("Content-Type: application/json")
    @POST("liveliness/device-info")
    fun setDeviceInfo(@Body sdkVersionModel: SdkVersionModel, @Header("Authorization") auth: String): Single<ResponseBody>
}
