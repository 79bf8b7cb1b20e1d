/*
 * Callable that, on true, creates a new ManualWaitingFragment and hands it with the tag
 * "AuthenticationFragment" to a transaction from FragmentTransactionFactory set up with the
 * fade-in and fade-out animations; on false it does nothing.
 */
package app.flow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.identification.results.ManualWaitingFragment
import io.p100.app.R

internal class AuthenticationFragmentShower(
        private val host: FragmentHost,
        private val fragmentManager: FragmentManager
) :
    (Boolean) -> Unit {
        override fun invoke(open: Boolean) {
                if (open) {
                        val next: Fragment =
                                ManualWaitingFragment()
                        val tx =
                                FragmentTransactionFactory.create(
                                        fragmentManager,
                                        R.anim.custom_fade_in,
                                        R.anim.custom_fade_out
                                )
                        // A new instance goes into the shared main fragments container on every
                        // true call, because nothing checks first whether a fragment with this tag
                        // already exists.
                        tx.d(
                                R.id.gallaza_coordinatorlayout_main_fragments_container,
                                next,
                                "AuthenticationFragment"
                        )
                        tx.g()
                }
        }
}
