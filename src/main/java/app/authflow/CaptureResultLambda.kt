/*
 * Shows the result dialog for a failed validation result. It acts only while the callback
 * controller's handler is set and the authentication fragment is found and visible.
 */
package app.authflow

import androidx.fragment.app.FragmentManager
import app.camerasession.state.ValidationResult
import app.navigation.FragmentNavigator
import app.ui.FragmentFinder
import app.ui.callbacks.NoOpAction
import app.ui.callbacks.ZoomSuccessHandler
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaCallbackController
import kotlin.jvm.internal.Lambda

class CaptureResultLambda(
    private val sessionFlow: FragmentNavigator,
    private val fragment: FragmentManager,
    private val host: ValidationDialogs,
    private val onSuccess: ZoomSuccessHandler,
    private val onError: NoOpAction,
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // The cast is nullable, so a null result passes here and is filtered out by the check
        // below.
        val result = p1 as ValidationResult?
        if (GallazaCallbackController.gallazaInProcessGarveLioHandler != null) {
            val authFragment = FragmentFinder.findFragment(sessionFlow, fragment, "AuthenticationFragment")
            if (authFragment != null && authFragment.isVisible && result != null && result is ValidationResult.Failure) {
                // The loading dialog closes first so it does not stay above the result dialog. The
                // success and error callbacks go to the dialog for its buttons.
                host.loadingDialog?.dismiss()
                host.showResultDialog(
                    result.errorMessage,
                    result.canContinue,
                    result.canRetry,
                    result.errorIdentifier,
                    result.photoValidationStepType,
                    this.onSuccess,
                    this.onError,
                )
            }
        }
    }
}
