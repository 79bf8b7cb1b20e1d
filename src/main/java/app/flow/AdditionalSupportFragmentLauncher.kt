/*
 * Shows the additional-support screen in the main fragments container with the platform fade
 * animations when called with true, and does nothing when called with false. Before building the
 * fragment it looks for one tagged "AdditionalSupportFragment" through the navigator's router and
 * the given fragment manager.
 */
package app.flow

import androidx.fragment.app.FragmentManager
import app.ui.FragmentFinder
import io.p100.app.R
import app.support.ui.AdditionalSupportFragment

class AdditionalSupportFragmentLauncher(
    private val owner: GallazaFlowNavigator,
    private val fragmentManager: FragmentManager
) : (Boolean) -> Unit {

    override fun invoke(show: Boolean) {
        if (show) {
            // The lookup keeps repeated true calls from replacing an already shown copy, so the
            // tag here and the tag passed to replace must stay identical.
            if (FragmentFinder.findFragment(owner.router, fragmentManager, "AdditionalSupportFragment") == null) {
                val fragment = AdditionalSupportFragment()
                val transaction = FragmentTransactionFactory.create(fragmentManager,
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
                transaction.replace(
                    R.id.gallaza_coordinatorlayout_main_fragments_container,
                    fragment,
                    "AdditionalSupportFragment"
                )
                transaction.commit()
            }
        }
    }
}
