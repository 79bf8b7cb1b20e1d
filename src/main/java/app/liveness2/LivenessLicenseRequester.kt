package app.liveness2

import app.session.CoroutineProvider
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import identification.flow.IdentificationController
import livenessmodels.LivenessLicense

internal class LivenessLicenseRequester(
    val rxJavaUtils: CoroutineProvider,
    val handleErrorUseCase: IdentificationController,
    val internalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    val apiService: APIService,
    val libraryLifecycleCompositeDisposable: zm.a_2
) {
    /**
     * License results are published here by LicenseResponseHandler, and errors never reach it.
     */
    val subject = tn.a_2.create<LivenessLicense>()
}
