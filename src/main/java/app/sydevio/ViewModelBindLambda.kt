/*
 * Either stores the observed screen config on the document camera fragment or starts bank
 * verification, depending on mode. In the second case, the input is ignored.
 */
package app.sydevio

import bankverification.BankVerificationFragment
import androidx.fragment.app.Fragment
import config.ScreenConfig

// mode 0: stores the observed screen config, any other mode: starts the bank verification
class ViewModelBindLambda(
    private val owner: Fragment,
    private val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(input: Any?) {
        if (mode == 0) {
            val config = input as ScreenConfig?
            val fragment = owner as DocumentCameraFragment
            // A null config throws here instead of clearing the stored value.
            fragment.screenConfig = config!!
        } else {

            (owner as BankVerificationFragment).startBankVerificationSession()
        }
    }
}
