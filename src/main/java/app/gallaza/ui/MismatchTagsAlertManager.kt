/*
 * Builds and shows a non-cancelable dialog that lists mismatched tags and holds its continue
 * button in a countdown before it can be used. The caller passes the title, a pair of description
 * text and tag list, and an onConfirm callback; the button dismisses the dialog, then calls
 * onConfirm. The built dialog is stored in mismatchTagsDialog, which guards against a second copy
 * and lets the click handler dismiss it. The countdown runs in the caller's lifecycle scope.
 */
package app.gallaza.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.AuthenticationResultViewModel
import app.gallaza.viewmodel.GallazaFlowViewModel
import app.results.ui.MismatchTagsAdapter
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.features.confirmation.consts.ConstsOnBoardingView
import ui.click.bind
import io.p100.app.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MismatchTagsAlertManager(
    val sessionRouter: GallazaFlowViewModel,
    val resourceProvider: AuthenticationResultViewModel?,
    val inflater: LayoutInflater,
    val activity: DIProvidingBaseActivity,
) {
    /**
     * Holds the latest mismatch dialog; it is replaced by each call that gets past the isShowing
     * check.
     */
    internal var mismatchTagsDialog: AlertDialog? = null
    var pendingDialog: AlertDialog? = null
    /**
     * CloseActionLambda dismisses this before it routes the back action.
     */
    var exitDialog: AlertDialog? = null

    fun showMismatchTagsAlert(lifecycleScope: LifecycleCoroutineScope, title: String, result: Pair<String, List<String>>, onConfirm: () -> Unit) {
        // A dialog that exists but was dismissed does not block, so a new one is built.
        if (mismatchTagsDialog?.isShowing == true) return

        val dialogBuilder = AlertDialog.Builder(activity, R.style.GallazaStyleAlertDialog)
        val dialogView = inflater.inflate(R.layout.gallaza_dialog_mismatch_tags_found, null)

        val titleTextView =
            dialogView.findViewById<TextView>(R.id.gallaza_textview_dialog_mismatch_tags_found_title)
        val descriptionTextView =
            dialogView.findViewById<TextView>(R.id.gallaza_textview_dialog_mismatch_tags_found_description)
        val mismatchTagsRecyclerView =
            dialogView.findViewById<RecyclerView>(R.id.gallaza_recyclerview_mismatch_tags)
        val confirmActionButton =
            dialogView.findViewById<Button>(R.id.gallaza_button_mismatch_tags_found_continue)

        titleTextView.text = title
        descriptionTextView.text = result.first

        // Starts on the disabled title with the placeholder set to 3, matching the first countdown
        // value.
        confirmActionButton.text = activity.getString(R.string.gallaza_identification_results_mismatch_dialog_continue_disabled_button_title_v2)
            .replace("**x**", "3")

        confirmActionButton.bind {
            mismatchTagsDialog?.dismiss()
            onConfirm()
        }

        when {
            // With no tags the list is GONE, so it takes no space in the dialog.
            result.second.isNotEmpty() -> {
                val layoutManager = LinearLayoutManager(activity)
                val adapter = MismatchTagsAdapter(result.second)

                mismatchTagsRecyclerView.apply {
                    this.adapter = adapter
                    this.layoutManager = layoutManager
                    visibility = View.VISIBLE
                }
            }

            else -> mismatchTagsRecyclerView.visibility = View.GONE
        }

        dialogBuilder.setView(dialogView)
        mismatchTagsDialog = dialogBuilder.create()
        // Back press and outside taps leave it open; the continue button closes it.
        mismatchTagsDialog?.setCancelable(false)

        // Each value is emitted after one delay of cameraOnBoardingDescriptionUpdateDelay, D: the
        // button shows 3 at D, 2 at 2D and 1 at 3D, and turns usable at 4D. Until the first step
        // it keeps whatever enabled state the layout gave it.
        lifecycleScope.launch {
            val disabledTitle = activity.getString(R.string.gallaza_identification_results_mismatch_dialog_continue_disabled_button_title_v2)
                .replace("**x**", "3")

            // Counts down from 3 to 0; the button stays disabled until the count reaches 0
            (3 downTo 0).asFlow()
                .onEach { delay(ConstsOnBoardingView.cameraOnBoardingDescriptionUpdateDelay) }
                .collect { value ->
                    when {
                        value > 0 -> {
                            confirmActionButton.apply {
                                isEnabled = false
                                // Swaps every '3' in the disabled title for the current digit.
                                // Values stay single digits, so the first char is the whole
                                // number.
                                text = disabledTitle.replace('3', value.toString().toCharArray()[0])
                                setTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.gallazaGarveLioViewMismatchTagsFoundAlertContinueButtonDisabledTextColorV2,
                                    )
                                )
                                setBackgroundColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.gallazaGarveLioViewMismatchTagsFoundAlertContinueButtonDisabledBackgroundColorV2,
                                    )
                                )
                            }
                        }

                        else -> {
                            confirmActionButton.apply {
                                text = activity.getString(R.string.gallaza_identification_results_mismatch_dialog_continue_button_title_v2)
                                setTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.gallazaGarveLioViewMismatchTagsFoundAlertContinueButtonEnabledTextColorV2,
                                    )
                                )
                                isEnabled = true
                                // The enabled state uses the gradient drawable in place of the
                                // flat disabled colour.
                                background = ContextCompat.getDrawable(
                                    activity,
                                    R.drawable.gallaza_ic_gradient_button_background,
                                )
                            }
                        }
                    }
                }
        }

        // The coroutine starts with a delay, so the dialog appears before any countdown update.
        mismatchTagsDialog?.show()
    }
}
