/*
 * Handles a result in one of two ways, chosen by kind. Kind 0 reads the result as a Boolean and
 * the callback as a FragmentManager, and on true swaps in the failed-status screen. Any other kind
 * dismisses the alert manager's pending dialog and then runs the callback as a no-argument
 * function. A source or callback of the wrong type for the kind fails with a ClassCastException.
 */
package app.flow

import androidx.fragment.app.FragmentManager
import io.p100.app.R
import app.identification.results.FailedStatusFragment
import app.gallaza.ui.MismatchTagsAlertManager

class AuthenticationFragmentHandler(
    private val source: Any,
    private val callback: Any,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val failed = result as Boolean
                if (failed) {
                    val fragment = FailedStatusFragment()
                    val fragmentManager = callback as FragmentManager
                    val transaction = FragmentTransactionFactory.create(fragmentManager,
                        R.anim.custom_fade_in,
                        R.anim.custom_fade_out
                    )
                    transaction.replace(
                        R.id.gallaza_coordinatorlayout_main_fragments_container,
                        fragment,
                        "AuthenticationFragment"
                    )
                    // commitAllowingStateLoss lets the swap go through even after the host has
                    // saved its state, though the change may be lost on restore.
                    transaction.commitAllowingStateLoss()
                }
            }
            else -> {
                (source as MismatchTagsAlertManager).pendingDialog?.dismiss()
                (callback as () -> Unit).invoke()
            }
        }
    }
}
