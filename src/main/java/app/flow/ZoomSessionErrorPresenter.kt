/*
 * Shows a modal alert for a failed liveness session. The session status picks the message: either
 * orientation status gives the portrait-mode text, a timeout gives the timeout text, and any other
 * status gives the default text. The title and button text are fixed. The only button hands the
 * presenter and the parent view controller to ZoomErrorOkClickListener. Back presses and outside
 * taps can't close the dialog, so that button is the only way out.
 */
package app.flow

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.jalvolia.sdk.JalvoLiaSessionResult
import com.jalvolia.sdk.JalvoLiaSessionStatus
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.liveness.idcheck.presentation.models.ZoomIdCheckInitializationParentVC
import io.p100.app.R
import di.providers.ActivityPresenterHolder

class ZoomSessionErrorPresenter(
    val activity: DIProvidingBaseActivity,
    val zoomIdCheckUseCaseProvider: ActivityPresenterHolder,
) : JalvoLiaResultListener {

    override fun onJalvoLiaResult(
        result: JalvoLiaSessionResult,
        zoomIdCheckInitializationParentVC: ZoomIdCheckInitializationParentVC
    ) {
        val errorMessageResId: Int = when (result.status) {
            JalvoLiaSessionStatus.REVERSE_PORTRAIT_NOT_ALLOWED,
            JalvoLiaSessionStatus.LANDSCAPE_MODE_NOT_ALLOWED -> R.string.gallaza_alert_message_liveness_face_portait_mode_error
            JalvoLiaSessionStatus.TIMEOUT -> R.string.gallaza_alert_message_liveness_face_timeout_error
            else -> R.string.gallaza_alert_message_liveness_default_error
        }

        val alertDialogBuilder = AlertDialog.Builder(activity, R.style.GallazaStyleAlertDialog)

        alertDialogBuilder.setTitle(activity.resources.getString(R.string.gallaza_alert_title_liveness_default_error))

        alertDialogBuilder.setMessage(activity.resources.getString(errorMessageResId))

        alertDialogBuilder.setPositiveButton(activity.resources.getString(R.string.gallaza_alert_positive_button_liveness_default_error),
            ZoomErrorOkClickListener(this, zoomIdCheckInitializationParentVC))

        val alertDialog = alertDialogBuilder.create()

        alertDialog.show()

        // Cancelable is turned off after show, which still stops back presses and outside taps
        // from dismissing the dialog.
        alertDialog.setCancelable(false)

        // AlertDialog creates its buttons when it is shown, so the color has to be set after show.
        // The safe call skips the color if the button is missing.
        val buttonColor = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        buttonColor?.setTextColor(ContextCompat.getColor(activity, R.color.gallazaMainColorV2))
    }

}
