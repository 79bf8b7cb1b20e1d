/*
 * Shows or hides the confirmation screen in the main fragments container, using the custom fade
 * animations in both cases. True always replaces the container content, and false hides the
 * fragment tagged "ConfirmationFragment" if the router and fragment manager can find it.
 */
package app.flow

import androidx.fragment.app.FragmentManager
import app.confirmation.ConfirmationViewFragment
import app.ui.FragmentFinder
import io.p100.app.R

class ConfirmationFragmentLauncher(
    private val owner: GallazaFlowNavigator,
    private val fragmentManager: FragmentManager
) : (Boolean) -> Unit {

    override fun invoke(show: Boolean) {
        if (show) {
            // There is no existence check, so each true call builds a new instance that replaces
            // whatever is in the container.
            val fragment = ConfirmationViewFragment()
            val transaction = FragmentTransactionFactory.create(fragmentManager,
                R.anim.custom_fade_in,
                R.anim.custom_fade_out
            )
            transaction.replace(
                R.id.gallaza_coordinatorlayout_main_fragments_container,
                fragment,
                "ConfirmationFragment"
            )
            transaction.commit()
        } else {
            val fragment = FragmentFinder.findFragment(owner.router, fragmentManager, "ConfirmationFragment")
            if (fragment != null) {
                // hide keeps the fragment in the manager, and a later true call replaces it rather
                // than showing it again.
                FragmentTransactionFactory.create(fragmentManager, R.anim.custom_fade_in, R.anim.custom_fade_out).hide(fragment).commit()
            }
        }
    }
}
