/*
 * Shows or removes the provider login screen, depending on the Boolean it is invoked with.
 */
package app.flow

import androidx.fragment.app.FragmentManager
import app.flow3.ProviderLoginFragment
import app.ui.FragmentFinder
import io.p100.app.R

class ProviderLoginNavigator(
    private val host: GallazaFlowNavigator,
    private val fragmentManager: FragmentManager
) : Function1<Boolean, Unit> {

    /**
     * Both branches use the tag ProviderLoginFragment, which must match for the false branch to
     * find the fragment that the true branch added. If no fragment is found, nothing happens.
     * Adding and removal both use the same fade-in and fade-out animations.
     */
    override fun invoke(show: Boolean) {
        if (show) {
            val fragment = ProviderLoginFragment()
            val trans = FragmentTransactionFactory.create(
                fragmentManager,
                R.anim.custom_fade_in,
                R.anim.custom_fade_out
            )
            trans.c(
                R.id.gallaza_coordinatorlayout_main_fragments_container,
                fragment,
                "ProviderLoginFragment",
                1
            )
            trans.g()
        } else {
            val fragment =
                FragmentFinder.findFragment(host.router, fragmentManager, "ProviderLoginFragment")
            fragment?.let {
                ErrorConsumer.removeWithAnimation(
                    fragmentManager,
                    R.anim.custom_fade_in,
                    R.anim.custom_fade_out,
                    it
                )
            }
        }
    }
}
