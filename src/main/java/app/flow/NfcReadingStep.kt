/*
 * When invoked with true, adds NfcReadingFragment to the main fragments container under the tag
 * NFCReadingFragment; false adds nothing.
 */
package app.flow

import androidx.fragment.app.FragmentManager
import app.nfc2.NfcReadingFragment
import io.p100.app.R

internal class NfcReadingStep(
    private val parent: GallazaFlowNavigator,
    private val fragmentManager: FragmentManager
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        if (value as Boolean) {
            val nfcReadingFragment = NfcReadingFragment()
            // A plain transaction with no custom animations; commit() schedules it rather than
            // applying it at once.
            fragmentManager.beginTransaction()
                .add(
                    R.id.gallaza_coordinatorlayout_main_fragments_container,
                    nfcReadingFragment,
                    "NFCReadingFragment"
                ).apply {
                    commit()
                }
        }
    }
}
