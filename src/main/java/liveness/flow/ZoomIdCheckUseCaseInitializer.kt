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
            flowController = viewModel.getDiProvider().getFlowHolder().flowController!!,
            coroutineProvider = viewModel.getDiProvider().getCoroutineProvider(),
            zoomSDKInitializerUseCase = viewModel.getDiProvider().getStateHolder().zoomIdCheckSessionUseCase,
            zoomIdCheckUseCaseProvider = viewModel.getDiProvider().getStateHolder().zoomIdCheckDependencies,
            livenessSessionDependencies = viewModel.getDiProvider().getStateHolder().livenessDependencies,
            subscriptions = viewModel.disposables,
            activity = activity,
            activityPresenter = activity as GallazaMainActivity,
            zoomLicenseProvider = viewModel.getDiProvider().getStateHolder().zoomLicenseHelper,
            zoomLicenseStore = viewModel.getDiProvider().getStateHolder().zoomLicenseData,
            publicKeyConfig = viewModel.getDiProvider().getStateHolder().publicKeyConfig,
            loggingHandlerUseCase = viewModel.getGallazaLoggingHandler(),
            zoomIdCheckInitializationParentVC = zoomIdCheckInitializationParentVC
        )
    }
}
