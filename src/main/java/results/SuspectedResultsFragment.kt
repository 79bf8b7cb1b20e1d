/*
 * Builds the screen's content in code, not from a layout. The support email is read once from the
 * main view model, and the strings are read from resources. Both go into a nested view-data object
 * with two tap actions: the description's action opens an email chooser, and the single visible
 * button logs an event and then finishes. A ComposeView then renders that data through
 * MaterialThemeContent.
 */
package results

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.identification.results.MaterialThemeContent
import app.identification.results.ResultViewModelFragment
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.api.ui.GallazaComposeBases
import com.gallaza.gallazaSdk.api.ui.IdentificationZalvaToViewComposeViewData
import com.gallaza.gallazaSdk.api.ui.IdentificationZalvaToViewResources
import com.gallaza.gallazaSdk.api.ui.ZalvaToButton
import com.gallaza.gallazaSdk.api.ui.ZalvaToButtonResources
import com.gallaza.gallazaSdk.api.ui.ZalvaToDescriptionResources
import io.p100.app.R

/**
 * The suspected-results screen (ZalvaTo): the suspected icon, title, description with the partner's
 * support email (a tap opens the email chooser), and Continue, which sends the result back and finishes, as back does.
 */
internal class SuspectedResultsFragment : ResultViewModelFragment() {

    /**
     * The view is built in code, so the inflater, container and saved state play no part in the
     * result.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = getMainViewModel()
        // Any null link in the chain from the user details service to the email gives an empty
        // string, so the chooser intent is then built from "mailto:" with no address.
        val supportEmail = viewModel.identificationUserDetailsService?.partnerInfo?.personalisation?.supportEmail ?: ""
        // The nesting goes title, then description (its text, the email and its tap action), then
        // button resources holding one visible Continue button.
        val data = IdentificationZalvaToViewComposeViewData(
            GallazaComposeBases(),
            IdentificationZalvaToViewResources(
                getString(R.string.gallaza_identification_suspected_view_title_v2),
                ZalvaToDescriptionResources(getString(R.string.gallaza_identification_suspected_view_description_v2), supportEmail) {
                    // The description opens the support email chooser, as on the failed screen.
                    runCatching { startActivity(Intent.createChooser(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$supportEmail")), "")) }
                },
                ZalvaToButtonResources(
                    ZalvaToButton.ZalvaToButtonVisible(getString(R.string.gallaza_identification_suspected_view_continue_button_v2)) {
                        // The event is logged before the finish call, so the entry is written even
                        // though the flow ends right after.
                        viewModel.gallazaLoggingHandler.logEvent(GallazaLoggingTypeEnum.GARVELIO.tag, " - continue, Suspected")
                        viewModel.sdkFinisher.sendResultAndFinish()
                    }
                )
            )
        )
        // The lambdas inside data keep the viewModel and supportEmail read above, so they use
        // those values and not ones read later.
        return ComposeView(requireContext()).apply { setContent { MaterialThemeContent(null, data) } }
    }
}
