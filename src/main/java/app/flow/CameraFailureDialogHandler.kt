/*
 * Shows a non-cancelable camera-failure alert when observeResult is called and no such alert is
 * visible. The passed CloseAction is kept in onRetry, the OK button goes to retryListener, and
 * onDestroy dismisses whichever dialog was created last.
 */
package app.flow

import app.faceauth.CloseAction
import androidx.appcompat.app.AlertDialog
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import buttons.DialogButtonColorizer
import io.p100.app.R

class CameraFailureDialogHandler(
    val activity: DIProvidingBaseActivity,
    val restartUseCase: usecases.RestartAndNavigateToIdentificationSessionInitialViewUseCase
): ResultListener {

    var dialog: AlertDialog? = null
    var onRetry: (() -> Unit)? = null

    override fun observeResult(action: CloseAction) {
        // Repeat calls while the alert is visible are ignored, so onRetry keeps the first action
        // and alerts never stack.
        if (dialog?.isShowing == true) return
        onRetry = action

        val builder = AlertDialog.Builder(activity, R.style.GallazaStyleAlertDialog)
        builder.setTitle(R.string.gallaza_alert_camera_failure_title)
        builder.setMessage(R.string.gallaza_alert_camera_failure_message)

        builder.setPositiveButton(android.R.string.ok, retryListener)
        dialog = builder.create()
        dialog?.setCancelable(false)
        dialog?.show()
        dialog?.let {
            // This runs after show() because an AlertDialog creates its buttons only when it is
            // shown.
            DialogButtonColorizer.colorButtons(it, activity)
        }
    }

    val retryListener = DialogPositiveListener(this)

    override fun onDestroy() {
        dialog?.dismiss()
    }
}
