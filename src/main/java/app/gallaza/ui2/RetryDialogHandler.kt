/*
 * A click callback whose integer type picks the behavior. Type 0 treats the target as
 * DocumentSelectionFragment and forwards to onContinueClicked, ignoring the argument. Any other
 * type treats the target as FaceAuthenticationActivity and expects a Boolean. When that value is
 * true and no dialog is showing, it builds a non-cancelable retry dialog. The dialog's title shows
 * the remaining attempts in bold colored text, and its retry button is wired to FaceAuthLambda
 * type 1. The dialog is stored on the activity, so later calls see it and do not stack a second
 * one.
 */
package app.gallaza.ui2

import android.text.SpannableStringBuilder
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.text.bold
import androidx.core.text.color
import app.zallelix.FaceAuthLambda
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity
import androidx.core.content.ContextCompat
import io.p100.app.R
import ui.click.setOnSafeClickListener

/**
 * The target is typed Any, so a type code that does not match the target's class throws
 * ClassCastException at the cast.
 */
class RetryDialogHandler(private val fragment: Any, private val type: Int) :
    Function1<Any?, Unit> {
    override fun invoke(variable: Any?) {
        when (type) {
            0 -> {
                fragment as DocumentSelectionFragment
               fragment.onContinueClicked()
            }
            else -> {
                fragment as FaceAuthenticationActivity
                // A null or non-Boolean argument throws here; false does nothing.
                val shouldRetryScan = variable as Boolean
                if (shouldRetryScan) {

                    // Only builds a dialog when none exists or the stored one has been dismissed.
                    if (!(fragment.dialog != null && fragment.dialog!!.isShowing)) {
                        val dialog = AlertDialog.Builder(fragment, R.style.GallazaStyleAlertDialog)

                        val dialogView = fragment.layoutInflater.inflate(R.layout.gallaza_dialog_face_authentication_retry_v2, null)

                        val titleView = dialogView.findViewById<TextView>(R.id.gallaza_textview_face_authentication_retry_title)
                        val descriptionView = dialogView.findViewById<TextView>(R.id.gallaza_textview_face_authentication_retry_description)
                        val retryButton = dialogView.findViewById<AppCompatImageView>(R.id.gallaza_imageview_face_authentication_retry_button)

                        val gallazaMainViewModel = fragment.gallazaMainViewModel

                        // With attemptsLeft equal to 2, the title reads part 1, then a space, a
                        // bold colored 2, a space, and part 3.
                        titleView.text = SpannableStringBuilder()
                            .append(fragment.getString(R.string.gallaza_face_authentication_initial_view_failed_title_part_1))
                            .append(" ")
                            .color(ContextCompat.getColor(fragment, R.color.gallazaMainColorV2)) {
                                bold { append(fragment.faceAuthenticationViewModel.faceAuthenticationInfoStore.attemptsLeft.toString()) }
                            }
                            .append(" ")
                            .append(fragment.getString(R.string.gallaza_face_authentication_initial_view_failed_title_part_3))

                        descriptionView.text =
                            fragment.getString(R.string.gallaza_face_authentication_results_failed_description)

                        // The retry button's click handling is delegated to FaceAuthLambda type 1
                        // with the activity.
                        retryButton.setOnSafeClickListener(FaceAuthLambda(1, fragment))

                        dialog.setView(dialogView)

                        // Stored on the activity before it is shown, so the guard above sees it on
                        // the next call.
                        fragment.dialog = dialog.create()

                        // Non-cancelable, so a back press or a tap outside the dialog cannot
                        // dismiss it.
                        fragment.dialog?.setCancelable(false)
                        fragment.dialog?.show()

                    }
                }
            }
        }
    }

}
