/*
 * Shows the success results screen as a (Boolean) -> Unit callback. True builds a new
 * GarveLioSuccessFragment and passes it, with the main fragments container id and the
 * SuccessResultsFragment tag, to a fade-animated transaction.
 */
package app.flow

import androidx.fragment.app.FragmentManager
import app.identification.results.GarveLioSuccessFragment
import kotlin.jvm.internal.Lambda

class SuccessResultsToggle(
    val host: FragmentHost,
    val fragmentManager: FragmentManager
) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragmentManager.run {
            // False does nothing, and true does no check for an existing fragment.
            if (p1) {
                val fragment = GarveLioSuccessFragment()
                val transaction = FragmentTransactionFactory.create(
                    this,
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
                transaction.c(
                    io.p100.app.R.id.gallaza_coordinatorlayout_main_fragments_container,
                    fragment,
                    "SuccessResultsFragment", 1
                )
                transaction.j()
            }
        }
    }

}
