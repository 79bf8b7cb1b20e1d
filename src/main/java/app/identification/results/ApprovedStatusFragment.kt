/*
 * Shows the approved result screen of a manual review: it inflates its layout, applies the partner
 * info held by the main view model, and hands Continue clicks to a ClickDispatcher. Resume and
 * destroy are logged under the GARVELIO tag through that same main view model. The parent class
 * fills the main view model in onCreate, so each of these steps runs after it.
 */
package app.identification.results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.flow3.ClickDispatcher
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import io.p100.app.R

internal class ApprovedStatusFragment : ResultViewModelFragment() {

    lateinit var btnContinue: Button

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.gallaza_fragment_manual_reviewing_status_approved_v2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnContinue = view.findViewById(R.id.gallaza_button_manual_reviewing_status_approved_continue)
        // partnerInfo is null when the user details service is absent, and that null is passed to
        // applyPartnerInfo as it is.
        applyPartnerInfo(getMainViewModel().identificationUserDetailsService?.partnerInfo, view)
        btnContinue.setOnClickListener(ClickDispatcher(this, 1))
    }

    override fun onDestroy() {
        getMainViewModel().gallazaLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.GARVELIO.tag,
            " - onDestroy, ManualApproved"
        )
        super.onDestroy()
    }

    override fun onResume() {
        getMainViewModel().gallazaLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.GARVELIO.tag,
            " - onResume, ManualApproved"
        )
        super.onResume()
    }


}
