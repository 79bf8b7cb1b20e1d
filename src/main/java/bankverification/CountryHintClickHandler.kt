package bankverification

import io.p100.app.R
import kotlin.jvm.internal.Lambda
import app.gallaza.viewmodel.GallazaFlowViewModel

// kind selects which of the two callbacks runs: 0 opens the country picker, anything else handles an error
class CountryHintClickHandler(
    private val receiver: Any,
    private val kind: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> { val f1 = receiver as BankVerificationFragment
                // Opens the country picker titled with the hint. A picked country returns through
                // CountrySelectionLambda kind 0.
                f1.subscription?.show2(
                    f1.getString(R.string.gallaza_bank_verification_country_selection_hint),
                    CountrySelectionLambda(f1, 0)
                ) }
            else -> { val p = p1 as Throwable?; val f1 = receiver as GallazaFlowViewModel
// The timeout is stopped first because the request has already ended in error.
f1.getNetworkRequestTimeout().timer.cancel()
                // p1 must be a non-null Throwable, or this throws NullPointerException.
                f1.errorHandler.handleError(null,p!!) }
        }
    }

}
