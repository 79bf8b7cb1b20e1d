/*
 * Positive-button action of the exit dialog: it asks the activity's result deliverer to exit face
 * authentication, and the cast requires a FaceAuthenticationActivity.
 */
package app.dialog

import android.content.DialogInterface
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity

class ExitDialogConfirmHandler(private val presenter: ExitAlertDialogHelper) : (DialogInterface, Int) -> Unit {

    override fun invoke(dialog: DialogInterface, which: Int) {
        val activity = presenter.activity as FaceAuthenticationActivity
        activity.deliverFaceAuthenticationResults.exitFaceAuthentication()
    }
}
