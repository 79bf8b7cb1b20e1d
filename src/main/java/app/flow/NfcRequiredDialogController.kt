/*
 * Adds or removes the NFC-required fragment in the main fragment container, with fade animations
 * both ways, acting as a function of a Boolean.
 */
package app.flow

import androidx.fragment.app.FragmentManager
import io.p100.app.R
import app.nfc2.NfcRequiredFragment
import app.ui.FragmentFinder

/** Shows and hides the NFC-required screen using the existing fragment tag. */
class NfcRequiredDialogController(
    val owner: GallazaFlowNavigator,
    val fragmentManager: FragmentManager,
) : (Boolean) -> Unit {

    override fun invoke(show: Boolean) {
        if (show) {
            // Each show call builds and adds a new fragment instance.
            val fragment = NfcRequiredFragment()
            val transaction = FragmentTransactionFactory.create(fragmentManager,
                R.anim.custom_fade_in,
                R.anim.custom_fade_out,
            )
            // This tag must match the one used by the hide branch's lookup, or hiding would find
            // nothing.
            transaction.add(
                R.id.gallaza_coordinatorlayout_main_fragments_container,
                fragment,
                "NFCRequiredFragment",
            )
            transaction.commit()
        } else {
            // Hiding looks the fragment up by tag through the router and fragment manager; if none
            // is found, nothing happens.
            FragmentFinder
                .findFragment(owner.router, fragmentManager, "NFCRequiredFragment")
                ?.let { fragment ->
                    val transaction = fragmentManager.beginTransaction()
                    transaction.setCustomAnimations(
                        R.anim.custom_fade_in,
                        R.anim.custom_fade_out,
                    )
                    transaction.remove(fragment)
                    transaction.commit()
                }
        }
    }
}
