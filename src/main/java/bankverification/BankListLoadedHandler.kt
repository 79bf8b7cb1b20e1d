/*
 * Turns a loaded bank list into a usable bank picker, swapping the loading animation for the
 * arrow, and keeps the list on the fragment.
 */
package bankverification

import android.view.View
import com.gallaza.gallazaSdk.features.bankverification.domain.models.Aspsp
import kotlin.jvm.internal.Lambda

class BankListLoadedHandler(private val fragment: BankVerificationFragment):Lambda<Unit>(1), (List<Aspsp>) -> Unit {
    override fun invoke(p1: List<Aspsp>) {
        val list = p1
        val f1 = fragment
        f1.bankPickerText?.isClickable = true
        f1.bankPickerText?.isEnabled = true
        f1.bankArrowIcon?.visibility = View.VISIBLE
        f1.bankListLoadingAnimation?.visibility = View.INVISIBLE
        // The primary constructor only stores these three values; no dialog or adapter is built,
        // and any earlier value is replaced.
        f1.loadingDialog = BankSelectionPopup(
            fragment = f1.requireActivity(),
            inflater = f1.layoutInflater,
            aspsps = list
        )
    }

}
