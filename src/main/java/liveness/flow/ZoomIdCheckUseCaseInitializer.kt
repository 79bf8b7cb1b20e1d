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
     * Reading this before initialize throws UninitializedPropertyAccessException, and each
     * initialize call replaces the controller.
     */
    lateinit var zoomIdCheckUseCase: LivenessFlowController

    /**
     * Throws if the flow controller is not set, or if the activity is null or not an
     * GallazaMainActivity.
     */
    fun initialize(zoomIdCheckInitializationParentVC: ZoomIdCheckInitializationParentVC) {
        // Every collaborator is read from the view model's DI provider at call time, so it must be
        // populated first.
        zoomIdCheckUseCase = LivenessFlowController(
            flowController = viewModel.diProvider.viewState.flowController!!,
            coroutineProvider = viewModel.diProvider.coroutineProvider,
            zoomSDKInitializerUseCase = viewModel.diProvider.getStateHolder().zoomIdCheckSessionUseCase,
            zoomIdCheckUseCaseProvider = viewModel.diProvider.getStateHolder().zoomIdCheckDependencies,
            livenessSessionDependencies = viewModel.diProvider.getStateHolder().livenessDependencies,
            subscriptions = viewModel.disposables,
            activity = activity,
            activityPresenter = activity as GallazaMainActivity,
            zoomLicenseProvider = viewModel.diProvider.getStateHolder().zoomLicenseHelper,
            zoomLicenseStore = viewModel.diProvider.getStateHolder().zoomLicenseData,
            publicKeyConfig = viewModel.diProvider.getStateHolder().publicKeyConfig,
            loggingHandlerUseCase = viewModel.gallazaLoggingHandler,
            zoomIdCheckInitializationParentVC = zoomIdCheckInitializationParentVC
        )
    }
}
