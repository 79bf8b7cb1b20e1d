/*
 * Routes a callback value to one of three screen actions chosen by kind. The target is declared as
 * GallazaAppBarFragmentAlt, but each branch casts it to a different fragment type, so kind must
 * match the fragment actually passed or the cast throws on invoke. The state is cast unchecked
 * too: Boolean for kind 0, CountryItem for kind 1 and View for any other kind.
 */
package app.callbacks

import android.view.View
import app.sms.SmsVerificationFragment
import app.gallaza.ui2.DocumentSelectionFragment
import app.ui.appbar.GallazaAppBarFragmentAlt
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import app.country.CountryItem

internal class MainScreenCallback(
    private val target: GallazaAppBarFragmentAlt,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(state: Any?) {
        when (kind) {
            0 -> { // Navigate on from the current screen
                val isReady = state as Boolean
                // A false state stops here, while a null state already fails the Boolean cast
                // above.
                if (isReady == false) return
                
                val fragment = target as QuestionnaireFragment
                fragment.gallazaMainViewModel.userDetailsStore.setEnabled(true)

                val providerInfo = fragment.gallazaMainViewModel.identificationUserDetailsService?.partnerInfo
                // The first matching case wins: provider selection when the partner requires it,
                // then bank verification if enabled and not yet redirected, else the initial view.
                // Example: with both flags true, only provider selection is requested.
                if (providerInfo != null && providerInfo.providerSelectionRequired) {
                    fragment.gallazaMainViewModel.navigation.navigateToProviderSelection.value = Event(true)
                } else if (fragment.gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.bankVerificationEnabled == true &&
                    !fragment.gallazaMainViewModel.bankVerificationRedirected) {
                    fragment.gallazaMainViewModel.navigation.showBankVerification.value = Event(true)
                } else {
                    (fragment.requireActivity() as GallazaMainActivity).handleNavigationToInitialView()
                }
            }
            1 -> { // Country selected
                val country = state as CountryItem
                val fragment = target as SmsVerificationFragment
                
                // The picker is dismissed before the selection is stored, and the country's name,
                // not a code, is written into codeInput.
                fragment.countryAdapter?.dismiss()
                fragment.selectedCountry = country
                fragment.codeInput?.setText(country.name)
                fragment.countryFlag?.setImageResource(country.flag)
            }
            else -> { // Store this fragment's tag and commit
                // The View is only checked by the cast and is not used otherwise.
                state as View
                
                val fragment = target as DocumentSelectionFragment
                val tag = fragment.gallazaMainViewModel
                val navId = fragment.tag
                
                // The tag is stored before the request, so the request sees it.
                tag.navigation.languageSelectionTag = navId
                tag.navigation.requestLanguageSelection(true)
            }
        }
    }
}
