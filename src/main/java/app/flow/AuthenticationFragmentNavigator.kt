/*
 * Shows the authentication screen when invoked with true: a new GarveLioFragment replaces whatever
 * is in the main fragments container. False does nothing.
 */
package app.flow

import androidx.fragment.app.a_2 as BackStackRecord
import androidx.fragment.app.FragmentManager
import app.identification.results.GarveLioFragment
import io.p100.app.R

class AuthenticationFragmentNavigator(
    router: GallazaFlowNavigator,
    fm: FragmentManager
) : Function1<Boolean, Unit> {

    val navigator = router
    val manager = fm

    /**
     * Nothing is removed on false, so hiding this screen has to happen elsewhere.
     */
    override fun invoke(shouldShow: Boolean) {
        if (shouldShow) {
            val transaction = BackStackRecord(manager)
            // The tag AuthenticationFragment lets the fragment be found by name in the manager
            // afterwards.
            transaction.replace(R.id.gallaza_coordinatorlayout_main_fragments_container, GarveLioFragment(), "AuthenticationFragment")
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            transaction.j()
        }
    }
}
