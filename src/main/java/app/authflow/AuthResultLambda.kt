/*
 * Reacts to camera session states while the authentication screen is visible. A loading state
 * opens the loading dialog. A success state closes that dialog and passes the step type to the
 * success handler with a Success skip value. Nothing happens unless the callback controller's
 * handler is set.
 */
package app.authflow

import androidx.fragment.app.FragmentManager
import app.camerasession.state.CameraSessionState
import app.navigation.FragmentNavigator
import app.ui.FragmentFinder
import app.ui.callbacks.ZoomSuccessHandler
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaCallbackController
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import kotlin.jvm.internal.Lambda

class AuthResultLambda(
    private val sessionFlow: FragmentNavigator,
    private val fragment: FragmentManager,
    private val host: ValidationDialogs,
    private val onSuccess: ZoomSuccessHandler,
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // This is a non-null cast, so a null argument throws instead of being ignored.
        val state = p1 as CameraSessionState
        if (GallazaCallbackController.gallazaInProcessGarveLioHandler != null) {
            val authFragment = FragmentFinder.findFragment(sessionFlow, fragment, "AuthenticationFragment")
            if (authFragment != null && authFragment.isVisible) {
                // Initial, and any state other than Loading or Success, falls through with no
                // effect.
                if (state != CameraSessionState.Initial) {
                    val dialogs = this.host
                    if (state == CameraSessionState.Loading) {
                        dialogs.showLoadingDialog()
                    } else if (state is CameraSessionState.Success) {
                        dialogs.loadingDialog?.dismiss()
                        val stepType = state.photoValidationStepType
                        val skipAnalysis = SkipAnalysisEnum.Success
                        val successHandler = this.onSuccess
                        successHandler.invoke(stepType, skipAnalysis)
                    }
                }
            }
        }
    }
}
