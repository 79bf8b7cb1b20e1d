/*
 * Adds the approved-status screen once the completed flag is true. Its "AuthenticationFragment"
 * tag is what AuthenticationResultsHandler looks for, and commitAllowingStateLoss lets the add go
 * through even after the activity saved its state, at the cost that the add may be lost if that
 * state is restored.
 */
package app.flow

import androidx.fragment.app.FragmentManager
import app.identification.results.ApprovedStatusFragment
import io.p100.app.R

class ShowAuthenticationFragment(
    private val fragment: FragmentHost,
    private val fragmentManager: FragmentManager,
) : Function1<Boolean, Unit> {

    override fun invoke(completed: Boolean) {
        if (completed) {
            val fragment = ApprovedStatusFragment()
            val transaction = FragmentTransactionFactory.create(
                fragmentManager,
                R.anim.custom_fade_in,
                R.anim.custom_fade_out
            )
            transaction.add(
                R.id.gallaza_coordinatorlayout_main_fragments_container,
                fragment,
                "AuthenticationFragment"
            )
            transaction.commitAllowingStateLoss()
        }
    }
}
