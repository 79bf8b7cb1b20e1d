package app.flow

import usecases.RemoveFragmentsBySDKRequirementsUseCase
import androidx.fragment.app.FragmentManager
import app.gallaza.viewmodel.GallazaFlowViewModel
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event.HandleBackActionFromCameraSessionEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

/**
 * Back-navigation handler. It returns the flow to the identification session's initial view unless
 * the camera session's back action is CloseSDK.
 */
internal class RestartSessionBackAction(
        private val gallazaMainViewModel: GallazaFlowViewModel,
        private val fragmentManager: FragmentManager,
        private val restartAndNavigateToIdentificationSessionInitialViewUseCase: usecases.RestartAndNavigateToIdentificationSessionInitialViewUseCase,
        private val removeFragmentsBySDKRequirementsUseCase: RemoveFragmentsBySDKRequirementsUseCase
): NavigationListener {
        override fun onNavigate() {
                // Identity comparison is valid because enum constants are singletons.
                val closesSdk = gallazaMainViewModel.cameraSessionBackActionUseCase.resolveBackAction() === HandleBackActionFromCameraSessionEnum.CloseSDK

                // Restart only when the initial view is not already in the fragment manager, so it
                // is not created a second time, and not on CloseSDK.
                if (fragmentManager.findFragmentByTag("IdentificationSessionInitialFragment") == null && !closesSdk) {
                        restartAndNavigateToIdentificationSessionInitialViewUseCase.onRestart()
                }

                // On CloseSDK, fragments, session state and progress are all left as they are.
                if (!closesSdk) {
                        removeFragmentsBySDKRequirementsUseCase.removeFragments()


                        gallazaMainViewModel.diProvider.identificationSessionExec.clear()

                        // The event is posted only while the session store reports an active
                        // session.
                        if (gallazaMainViewModel.userDetailsStore.isEnabled()) {
                                gallazaMainViewModel.stepEvents.event.value = Event(true)
                        }

                        gallazaMainViewModel.cameraSessionController?.showProgress()
                }
        }
}
