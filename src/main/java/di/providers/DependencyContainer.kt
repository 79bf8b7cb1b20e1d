/*
 * Wires the liveness and license objects from the SDK services passed in, creating each one lazily
 * on first access and reusing it afterwards. Kotlin's default lazy is synchronized, so each object
 * is built only once even across threads. The Retrofit-backed apiInterface feeds repository and
 * mapper, and sessionProcessor feeds coreRepository and coreMapper, so first touching any of these
 * builds its dependencies first.
 */
package di.providers

import zoomlicense.ZoomLicenseRepository as SessionProcessor
import app.di2.ApiServiceProvider
import app.liveness.network.HttpClients
import app.liveness.network.LivenessApi
import app.liveness2.PublicKeyConfig
import app.liveness2.ZoomLicenseProvider
import app.liveness2.ZoomLicenseStore
import app.session.config.SessionConfig
import app.upload.PhotoUploader
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import liveness.flow.LivenessSessionDependencies
import liveness.flow.LivenessZipDependencies
import liveness.flow.SessionTokenFetcher
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import gallaza.flow.SessionStore
import com.gallaza.gallazaSdk.networking.domain.utils.factories.baseUrl
import io.reactivex.rxjava3.schedulers.Schedulers

internal class DependencyContainer(
    val apiService: APIService,
    settings: GallazaSettingsV2?,
    val prepareZipFromZoomIDUseCase: PhotoUploader,
    val storeUserDetailsDetails: SessionStore,
    val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    val apiServiceProvider: ApiServiceProvider
) {
    val apiInterface: LivenessApi by lazy {
        val credentials = apiServiceProvider.settings
        Retrofit.Builder().apply {
            // The inner call is the imported factory baseUrl(), since Retrofit.Builder has no
            // baseUrl method without arguments.
            baseUrl(baseUrl())
            client(HttpClients.buildClient(credentials))
            addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            // asLenient makes the Moshi converter accept JSON that strict parsing would reject.
            addConverterFactory(MoshiConverterFactory.create(HttpClients.client).asLenient())
            addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
        }.build().create(LivenessApi::class.java)
    }
    
    val eventLogger: SessionTokenFetcher by lazy {
        SessionTokenFetcher(gallazaInternalLoggingHandlerUseCase, apiService)
    }
    
    val repository: LivenessZipDependencies by lazy {
        LivenessZipDependencies(apiInterface, prepareZipFromZoomIDUseCase, gallazaInternalLoggingHandlerUseCase)
    }

    val mapper: LivenessSessionDependencies by lazy {
        LivenessSessionDependencies(apiInterface, prepareZipFromZoomIDUseCase, gallazaInternalLoggingHandlerUseCase)
    }

    /**
     * coreRepository and coreMapper wrap the same sessionProcessor instance.
     */
    val coreRepository: ZoomLicenseProvider by lazy {
        ZoomLicenseProvider(sessionProcessor)
    }

    val coreMapper: ZoomLicenseStore by lazy {
        ZoomLicenseStore(sessionProcessor)
    }

    val defaultValue: PublicKeyConfig by lazy {
        PublicKeyConfig()
    }

    val config: SessionConfig by lazy {
        SessionConfig()
    }

    /**
     * SessionProcessor is the import alias for ZoomLicenseRepository; it takes config, so its
     * first access also builds SessionConfig.
     */
    val sessionProcessor: SessionProcessor by lazy {
        SessionProcessor(
            storeUserDetailsDetails,
            gallazaInternalLoggingHandlerUseCase,
            apiService,
            config
        )
    }
}
