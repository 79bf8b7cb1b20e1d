package zoomlicense

import app.session.config.SessionConfig
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import gallaza.flow.SessionStore
import livenessmodels.LivenessLicense

/**
 * Where the liveness check gets its licence: from [licenseCache] when this session already has
 * one, else from the backend through [livelinessApi]. The licence details that the liveness SDK is
 * set up with are kept in [licenseStore].
 */
internal class ZoomLicenseRepository(
    val sessionStore: SessionStore,
    val loggingHandler: GallazaInternalLoggingHandlerUseCase,
    val livelinessApi: APIService,
    val licenseStore: SessionConfig
) {
    val licenseCache = LicenseCache()

    /** The licence received in this session, null until one is received. */
    class LicenseCache {
        var cachedVal: LivenessLicense? = null
    }
}
