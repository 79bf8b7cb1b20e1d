package faceapi

import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.networking.domain.utils.factories.RetrofitFactoryKotlin
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient

/** The face authentication REST client's parts: the SDK's HTTP client and JSON parser. */
object FaceAuthenticationNetwork {
    val jsonParser: Moshi get() = RetrofitFactoryKotlin.moshi

    /** Same timeouts, pinning, logging and interceptors as the SDK's main API client. */
    fun createHttpClient(settings: GallazaSettingsV2): OkHttpClient = RetrofitFactoryKotlin.makeOkHttpClient(settings)
}
