/*
 * Sends the SDK version, its flavor and a device description to the device-info endpoint for one
 * token. The token is used twice: inside the SdkVersionModel body and as the bearer header built
 * by AuthHeaders. A start event is logged before the request is made, and the request's Single is
 * wrapped in retryWhenError before it is returned.
 */
package app.dialog

import android.os.Build
import app.network.DeviceInfoService
import app.session.AuthHeaders
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.api.versioning.SdkVersionManager
import com.gallaza.gallazaSdk.core.domain.models.SdkVersionModel
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody

class DeviceInfoApiImpl internal constructor(private val deviceInfoService: DeviceInfoService, private val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase) : DeviceInfoApi {
    override fun sendDeviceInfo(token: String): Single<ResponseBody> {
        // The device string has the form "Android <release>, <manufacturer> <model>", taken from
        // Build at call time.
        val sdkVersionModel = SdkVersionModel(
            token,
            SdkVersionManager.getVersionAndFlavor(),
            "Android ${Build.VERSION.RELEASE}, ${Build.MANUFACTURER} ${Build.MODEL}",
        )
        val bearerToken = AuthHeaders.bearerHeader(token)
        gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - liveliness/device-info")
        // The log line above is written as soon as sendDeviceInfo is called, whether or not the
        // returned Single is ever subscribed.
        return deviceInfoService.setDeviceInfo(sdkVersionModel, bearerToken).retryWhenError(5, 5L, false)
    }
}
