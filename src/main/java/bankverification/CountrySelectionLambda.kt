/*
 * Runs one of two callbacks chosen by kind. For a picked country it resets the bank choice, shows
 * the country's flag and name, locks the bank picker behind a loading animation, and fetches that
 * country's banks on the io scheduler, with results delivered on main. For a finished post it
 * stops the request timeout and publishes completion through the view model's finishedEvent.
 */
package bankverification

import android.view.View
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import consumers.BankListFetchConsumer
import consumers.ErrorLogConsumer
import app.country.CountryItem
import kotlin.jvm.internal.Lambda
import app.gallaza.viewmodel.BankListFetchHandler
import app.gallaza.viewmodel.ErrorLogHandler
import app.gallaza.viewmodel.GallazaFlowViewModel

// kind selects which of the two callbacks runs: 0 handles a picked country, anything else a finished post
class CountrySelectionLambda(
    private val receiver: Any,
    private val kind: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            // Both casts throw ClassCastException if the receiver or the argument does not match
            // the kind.
            0 -> { val p = p1 as CountryItem; val f1 = receiver as BankVerificationFragment
 f1.resetBankSelection()
                f1.countryCode = p.code

                f1.countryPickerIcon?.setImageResource(p.flagResId)
                f1.countryPickerIcon?.visibility = View.VISIBLE

                // Full alpha undoes the dimming applied by the checkbox and reset handlers.
                f1.countryPickerText?.alpha = 1f
                f1.countryArrowIcon?.alpha = 1f

                f1.subscription?.dismiss()

                // The name is looked up in banks by the new code; first throws
                // NoSuchElementException if no entry carries that code.
                f1.countryPickerText?.text = "              " + (f1.banks?.first { it.code == f1.countryCode }?.name)
                f1.countryArrowIcon?.visibility = View.INVISIBLE
                f1.countryCancelIcon?.visibility = View.VISIBLE

                f1.updateContinueButtonState()
                f1.bankListLoadingAnimation?.visibility = View.VISIBLE
                f1.bankArrowIcon?.visibility = View.INVISIBLE

                // BankListLoadedHandler reverses these two settings and the two above.
                f1.bankPickerText?.isClickable = false
                f1.bankPickerText?.isEnabled = false

                f1.gallazaMainViewModel.fetchBankListUseCase.fetchBankList2(p.code)
                    .subscribeOn(f1.gallazaMainViewModel.diProvider.coroutineProvider.io)
                    .observeOn(f1.gallazaMainViewModel.diProvider.coroutineProvider.main)
                    .subscribe(BankListFetchConsumer(BankListFetchHandler(f1.gallazaMainViewModel)), ErrorLogConsumer(ErrorLogHandler(f1.gallazaMainViewModel), 1))
                    .also { f1.gallazaMainViewModel.disposables.add(it) }
            }
            else -> { val f1 = receiver as GallazaFlowViewModel
f1.getNetworkRequestTimeout().timer.cancel()
                f1.gallazaLoggingHandler.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag,"finishedPost - identification/identifications")
                f1.finishedEvent.value = Event(true)
            }
        }
    }

}
