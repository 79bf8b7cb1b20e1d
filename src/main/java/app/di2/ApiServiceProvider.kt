package app.di2

import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import com.gallaza.gallazaSdk.networking.domain.utils.factories.RetrofitFactoryKotlin

/** Builds the backend's [APIService] once, on first use, for the given settings. */
class ApiServiceProvider(val settings: GallazaSettingsV2) {
    val apiService: APIService by lazy { RetrofitFactoryKotlin.makeRetrofitService(settings) }
}
