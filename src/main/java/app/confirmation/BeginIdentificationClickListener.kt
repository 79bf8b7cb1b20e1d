/*
 * Handles taps on the begin-identification button: it logs the press, then either starts the zoom
 * ID check through the host activity's presenter, with the confirmation view as parent, or asks
 * the flow view model to navigate onward.
 */
package app.confirmation

import android.view.View
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.liveness.idcheck.presentation.models.ZoomIdCheckInitializationParentVC

internal class BeginIdentificationClickListener(
    private val confirmationView: ConfirmationViewFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        confirmationView.loggingHandler?.logEvent(GallazaLoggingTypeEnum.CONFIRMATION.tag, "beginIdentificationPressed")

        // The !! throws if the user details service is still null when the button is tapped.
        if (confirmationView.gallazaMainViewModel.identificationUserDetailsService!!.partnerInfo.useZoomIdCheck) {
            (confirmationView.activity as GallazaMainActivity).zoomIdCheckUseCaseProvider.activityPresenter
                .initialize(ZoomIdCheckInitializationParentVC.ConfirmationView)
        } else {
            confirmationView.gallazaMainViewModel.navigate()
        }
    }
}
