package app.authflow

import androidx.fragment.app.Fragment
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity

/**
 * Called once the identification session has been started from [fragment]'s screen ([kind] names
 * that screen; 2 is bank verification). The flow then goes on from the initial view.
 */
class AuthFlowCallback(private val fragment: Fragment, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(questionnaireRequired: Boolean) {
        (fragment.requireActivity() as GallazaMainActivity).handleNavigationToInitialView()
    }
}
