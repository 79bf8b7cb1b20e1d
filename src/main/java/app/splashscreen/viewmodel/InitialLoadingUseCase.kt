package app.splashscreen.viewmodel

import app.gallaza.viewmodel.GallazaFlowViewModel
import app.network.InitialDataMapper
import app.network.PartnerInfoHandler
import app.network.PhoneVerificationHandler
import app.network.SessionDependencies
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.domain.models.CountryDTO
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import io.reactivex.rxjava3.core.Single
import loadingdata.InitialLoadingData

/**
 * The splash screen's initial loading: the partner info, the country list and, when phone
 * verification is required, the geo-IP country, mapped into one [InitialLoadingData].
 */
class InitialLoadingUseCase internal constructor(
    val repository: Repository,
) {
    class Repository internal constructor(
        val loggingHandler: GallazaInternalLoggingHandlerUseCase?,
        val api: PartnerInfoApi,
        /** The flow whose settings (auth token) and saved state the loading uses. */
        val sessionHolder: GallazaFlowViewModel,
    )

    /** partner/info, then the requests app.network's mappers chain onto it. */
    class PartnerInfoApi internal constructor(private val dependencies: SessionDependencies) {
        @Suppress("UNCHECKED_CAST")
        fun getPartnerInfo(request: AuthTokenRequest): Single<InitialLoadingData> =
            dependencies.preferences.apiService.getPartnerInfo(request)
                .flatMap { PartnerInfoHandler(dependencies)(it) as Single<Pair<Any?, List<CountryDTO>>> }
                .flatMap { PhoneVerificationHandler(dependencies)(it) as Single<Any> }
                .map { InitialDataMapper(dependencies)(it) as InitialLoadingData }
    }

    fun onPartnerInfoLoaded(data: InitialLoadingData) {
        repository.loggingHandler?.logEvent(GallazaLoggingTypeEnum.SPLASHSCREEN.tag, "initialLoadingData loaded: ${data.partnerInfo.scanRef}")
    }

    /** Kept in the activity's saved state, so the flow can restore it after process death. */
    fun saveInitialData(data: InitialLoadingData) {
        repository.sessionHolder.restoreData[SAVED_INITIAL_DATA] = data
    }

    /** Logs the failed request only, as the cancel's failure does; the error itself goes on to the flow's error path, which leaves the session errors (TOKEN_NOT_VALID, ...) unlogged. */
    fun onPartnerInfoError(error: Throwable) {
        repository.loggingHandler?.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "failed - partner/info")
    }

    companion object {
        const val SAVED_INITIAL_DATA = "initialLoadingData"
    }
}
