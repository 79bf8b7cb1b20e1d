/*
 * Builds an SDK version report from the auth token, SDK version and flavor, a device description
 * and the liveness library versions, logs the start, and returns the API's Single without
 * subscribing to it.
 */
package app.network

import android.os.Build
import com.jalvolia.sdk.JalvoLiaSDK
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.api.versioning.SdkVersionManager
import com.gallaza.gallazaSdk.core.domain.models.SdkVersionModel
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody

class SdkVersionReporterImpl(
    private val settings: GallazaSettingsV2,
    private val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    private val apiService: APIService,
) : SdkVersionReporter {
    override fun reportSdkVersion(): Single<ResponseBody> {
        val sdkVersion = SdkVersionManager.getVersionAndFlavor()

        // The IDLive part is fixed text; only the JalvoLia version is read at runtime.
        val idliveVersion = "JalvoLia: ${JalvoLiaSDK.version()} IDLive: 2.2.0"

        // Gives text such as "Android 13, <manufacturer> <model>" from the platform build fields.
        val deviceName =
            "Android ${Build.VERSION.RELEASE}, ${Build.MANUFACTURER} ${Build.MODEL}"

        val sdkVersionModel = SdkVersionModel(
            settings.authToken,
            sdkVersion,
            deviceName,
            idliveVersion
        )

        // The started event is logged when the Single is built, before any subscriber exists, and
        // no finished event is logged here.
        gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "started - set-sdk-versions"
        )

        return apiService.setSdkVersion(sdkVersionModel)
    }
}
