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
import ru.b0_2
import su.h_2
import tu.a_2
import userdetails.store.SessionStore

/**
 * Every dependency is built on first access and then reused, so declaration order does not matter
 * and nothing is created until something asks for it.
 */
class DependencyContainer(
    val apiService: APIService,
    settings: GallazaSettingsV2?,
    val prepareZipFromZoomIDUseCase: PhotoUploader,
    val storeUserDetailsDetails: SessionStore,
    val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    val apiServiceProvider: ApiServiceProvider
) {
    /**
     * The client is built from apiServiceProvider.settings when first read; later changes to those
     * settings do not rebuild it.
     */
    val apiInterface: LivenessApi by lazy {
        val credentials = apiServiceProvider.settings
        b0_2.b_2().apply {
            c()
            b = HttpClients.buildClient(credentials)
            a(h_2(null))
            b(a_2.d(HttpClients.client).c())
            a(h_2.b(sn.a_2.b))
        }.d().b(LivenessApi::class.java)
    }
    
    val eventLogger: SessionTokenFetcher by lazy {
        SessionTokenFetcher(gallazaInternalLoggingHandlerUseCase, apiService)
    }
    
    /**
     * Shares the single apiInterface instance with mapper.
     */
    val repository: LivenessZipDependencies by lazy {
        LivenessZipDependencies(apiInterface, prepareZipFromZoomIDUseCase, gallazaInternalLoggingHandlerUseCase)
    }

    val mapper: LivenessSessionDependencies by lazy {
        LivenessSessionDependencies(apiInterface, prepareZipFromZoomIDUseCase, gallazaInternalLoggingHandlerUseCase)
    }

    /**
     * Reading this also builds sessionProcessor, and through it config, if they do not exist yet.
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
     * One instance is shared by coreRepository and coreMapper.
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
