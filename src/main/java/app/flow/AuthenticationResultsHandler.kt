/*
 * Bridges fragment attachment to the authentication flow: when the fragment tagged
 * "AuthenticationFragment" (the tag ShowAuthenticationFragment adds) is present and
 * GallazaCallbackController.gallazaInProcessGarveLioHandler is set, it signals completion to the
 * activity's authentication-results use case.
 */
package app.flow

import androidx.fragment.app.FragmentManager
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaCallbackController
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity

internal class AuthenticationResultsHandler(
    private val activity: DIProvidingBaseActivity,
) : FragmentManagerCallback {

    override fun onAttached(fragmentManager: FragmentManager) {
        if (fragmentManager.findFragmentByTag("AuthenticationFragment") != null && GallazaCallbackController.gallazaInProcessGarveLioHandler != null) {
            activity.observeAuthenticationResultsForCustomViewControllerForCustomViewControllerUseCase.onComplete()
        }
    }
}
