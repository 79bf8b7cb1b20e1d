/*
 * Toggles the eID session screen as a Boolean callback. True builds a fresh EidSessionFragment and
 * hands it with the tag "EIDSessionFragment" to a transaction that uses the fade animations. False
 * looks that same tag up through FragmentFinder and passes any match to
 * ErrorConsumer.removeWithAnimation with the same fade pair. The shared tag string is what links
 * the open and close paths, so changing it in only one place breaks closing.
 */
package app.flow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.FragmentFinder
import app.ui.eidsession.EidSessionFragment
import io.p100.app.R

internal class EidSessionToggle(
        private val host: FragmentHost,
        private val fragmentManager: FragmentManager
) :
    (Boolean) -> Unit {
        override fun invoke(open: Boolean) {
                if (open) {
                        val next: Fragment =
                                EidSessionFragment()
                        val tx =
                                FragmentTransactionFactory.create(
                                        fragmentManager,
                                        R.anim.custom_fade_in,
                                        R.anim.custom_fade_out
                                )
                        tx.d(
                                R.id.gallaza_coordinatorlayout_main_fragments_container,
                                next,
                                "EIDSessionFragment"
                        )
                        tx.g()
                } else {
                        // The lookup goes through the host's router as well as the fragment
                        // manager.
                        val last = FragmentFinder.find(host.router, fragmentManager, "EIDSessionFragment")
                        // When no fragment carries the tag, a false call has no effect.
                        if (last != null) {
                                ErrorConsumer.removeWithAnimation(
                                        fragmentManager,
                                        R.anim.custom_fade_in,
                                        R.anim.custom_fade_out,
                                        last
                                )
                        }
                }
        }
}
