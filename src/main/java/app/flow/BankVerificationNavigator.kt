/*
 * On true, replaces the main fragments container with a new BankVerificationFragment under that
 * tag. The transaction comes from FragmentTransactionFactory with the custom fade animations.
 * False does nothing.
 */
package app.flow

import androidx.fragment.app.FragmentManager
import bankverification.BankVerificationFragment
import io.p100.app.R

class BankVerificationNavigator(val flowController: GallazaFlowNavigator, parent: FragmentManager) : Function1<Boolean, Unit> {
    val fm = parent

    override fun invoke(isVisible: Boolean) {
        if (isVisible) {
            // A fresh fragment instance is built on every true call.
            val fragment = BankVerificationFragment()
            val transaction = FragmentTransactionFactory.create(fm, R.anim.custom_fade_in, R.anim.custom_fade_out)
            transaction.replace(R.id.gallaza_coordinatorlayout_main_fragments_container, fragment, "BankVerificationFragment")
            transaction.g()
        }
    }
}
