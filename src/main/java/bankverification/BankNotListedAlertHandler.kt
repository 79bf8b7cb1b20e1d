/*
 * Shows an alert saying a bank is not listed when the bound view is clicked; a new dialog is built
 * and shown on every click, and its OK button is handled by BankNotListedOkClickListener.
 */
package bankverification

import android.view.View
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Lambda

class BankNotListedAlertHandler(private val fragment: BankVerificationFragment):Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(p1: View) {
        // requireContext throws IllegalStateException if the fragment is not attached when the
        // click arrives.
        fragment.requireContext().let { context ->

            val builder = AlertDialog.Builder(
                context,
                io.p100.app.R.style.GallazaStyleAlertDialog
            )
            builder.setTitle(
                context.getString(io.p100.app.R.string.gallaza_bank_verification_bank_not_listed_information_alert_title))
            builder.setMessage(
                context.getString(io.p100.app.R.string.gallaza_bank_verification_bank_not_listed_information_alert_description))

            builder.setPositiveButton(android.R.string.ok, BankNotListedOkClickListener())
            builder.create().show()
        }
    }

}
