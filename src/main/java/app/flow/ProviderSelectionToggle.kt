/*
 * Boolean callback that, on true, creates a new ProviderSelectionFragment and passes it with the
 * tag "ProviderSelectionFragment" to a transaction that uses the fade animations; on false it does
 * nothing.
 */
package app.flow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.flow3.ProviderSelectionFragment
import io.p100.app.R

internal class ProviderSelectionToggle(
        private val host: FragmentHost,
        private val fragmentManager: FragmentManager
) :
    (Boolean) -> Unit {
        override fun invoke(open: Boolean) {
                if (open) {
                        val next: Fragment =
                                ProviderSelectionFragment()
                        val tx =
                                FragmentTransactionFactory.create(
                                        fragmentManager,
                                        R.anim.custom_fade_in,
                                        R.anim.custom_fade_out
                                )
                        // There is no existing-tag check, so calling with true twice hands over
                        // two separate ProviderSelectionFragment instances.
                        tx.d(
                                R.id.gallaza_coordinatorlayout_main_fragments_container,
                                next,
                                "ProviderSelectionFragment"
                        )
                        tx.g()
                }
        }
}
