/*
 * Builds the liveness flow controller for the id check from the dependency provider, disposables
 * and logger of the view model. The hosting activity serves both as activity and as processing
 * delegate. Each initialize call replaces the stored controller.
 */
package liveness.flow

import app.callbacks2.LivenessFlowController
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.liveness.idcheck.presentation.models.ZoomIdCheckInitializationParentVC
import app.gallaza.viewmodel.GallazaFlowViewModel

class ZoomIdCheckUseCaseInitializer(
    private val activity: DIProvidingBaseActivity?,
    private val viewModel: GallazaFlowViewModel,
) {

    /**
     * Lateinit: reading it before the first initialize call throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var zoomIdCheckUseCase: LivenessFlowController

    /**
     * Throws if the flow controller is not set, or if the activity is null or not an
     * GallazaMainActivity.
     */
    fun initialize(zoomIdCheckInitializationParentVC: ZoomIdCheckInitializationParentVC) {
        // Dependencies are read from the view model at this moment. A flow controller set later in
        // viewState is therefore not picked up until initialize runs again.
        zoomIdCheckUseCase = LivenessFlowController(
            sessionConfig = viewModel.diProvider.viewState.flowController!!,
            rxJavaUtils = viewModel.diProvider.coroutineProvider,
            getLivenessSessionTokenResponseUseCase = viewModel.diProvider.livenessSessionTokenUseCase,
            enrollUserUseCase = viewModel.diProvider.zoomIdCheckDependencies,
            verifyIdLivenessUseCase = viewModel.diProvider.livenessDependencies,
            compositeDisposable = viewModel.disposables,
            activity = activity!!,
            processingDelegate = activity as GallazaMainActivity,
            getZoomLicenseUseCaseWithoutStream = viewModel.diProvider.zoomLicenseHelper,
            setZoomLicenseUseCaseWithoutStream = viewModel.diProvider.zoomLicenseData,
            zoomSDKInitializationUseCase = viewModel.diProvider.publicKeyConfig,
            internalLoggingHandlerUseCase = viewModel.gallazaLoggingHandler,
            zoomIdCheckInitializationParentVC = zoomIdCheckInitializationParentVC
        )
    }
}
