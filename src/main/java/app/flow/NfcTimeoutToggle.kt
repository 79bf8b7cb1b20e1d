/*
 * Boolean callback that, on true, creates a new NfcTimeOutFragment and passes it with the tag
 * "NFCReadingTimeOutFragment" to a transaction that uses the fade animations; on false it does
 * nothing.
 */
package app.flow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.nfc2.NfcTimeOutFragment
import io.p100.app.R

internal class NfcTimeoutToggle(
        private val host: FragmentHost,
        private val fragmentManager: FragmentManager
) :
    (Boolean) -> Unit {
        override fun invoke(open: Boolean) {
                if (open) {
                        val next: Fragment =
                                NfcTimeOutFragment()
                        val tx =
                                FragmentTransactionFactory.create(
                                        fragmentManager,
                                        R.anim.custom_fade_in,
                                        R.anim.custom_fade_out
                                )
                        // Nothing checks for an existing timeout fragment, so each true call
                        // places another instance in the main container.
                        tx.d(
                                R.id.gallaza_coordinatorlayout_main_fragments_container,
                                next,
                                "NFCReadingTimeOutFragment"
                        )
                        tx.g()
                }
        }
}
