/*
 * Turns a failed identification result into the results screen's error state and, depending on the
 * result, one modal dialog. The fragment's views are updated first: the retake button's label and
 * listener, a list refresh, and animated title and description text. The cases are then checked in
 * order: a missing-MRZ dialog when mrzFound is false, a document-not-found dialog with styled text
 * when the English error text matches, and a mismatch-tags alert when no attempts remain. The
 * first case that applies ends the call, and if none applies the retake button fades in. Dialogs
 * go through the fragment's dialog manager, whose stored dialog fields are checked so a second
 * dialog is not stacked over one already showing.
 */
package app.identification.results

import androidx.lifecycle.lifecycleScope
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.flow.AuthenticationFragmentHandler
import app.flow.DocumentSelectionLambda
import app.gallaza.ui.CloseActionLambda
import app.gallaza.ui.ResultsMessageBuilder
import app.gallaza.ui.TextSetAnimationListener
import app.gallaza.ui.ViewAnimationHelper
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.api.models.IssuingCountrySkippedEnum
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum
import io.p100.app.R
import java.util.Locale
import ui.click.ViewClickBinder

// Shows an error result: updates the results views and, where needed, the matching alert dialog.
class ResultsErrorHandler(private val fragment: GarveLioFragment) :
    ((Pair<String, AuthenticationResultResponseInternal>) -> Unit) {
    /**
     * The pair holds the display message first and the full result second. The message becomes the
     * description text and also opens the doc-not-found dialog body.
     */
    override fun invoke(errorResponsePair: Pair<String, AuthenticationResultResponseInternal>) {
        val message = errorResponsePair.first
        val result = errorResponsePair.second
        fragment.adjustViewsForErrorV2()
        // With no attempts left, the retake button gets the continue title. With attempts left it
        // keeps its current label. In both cases the listener bound below decides what a press
        // does.
        if (!fragment.resultViewModel.hasAttemptsLeft(result)) {
            fragment.retakeButtonV2.text =
                fragment.getString(R.string.gallaza_identification_results_error_continue_button_title_v2)
        }
        // notifyDataSetChanged makes the list rebind every visible row rather than only the rows
        // that changed.
        fragment.resultsViewRecyclerViewAdapterV2.notifyDataSetChanged()
        // The listener is rebuilt from this result on every call and replaces any listener bound
        // for an earlier result.
        val onContinue = ContinueButtonClickListener(result, fragment)
        fragment.retakeButtonV2.setOnClickListener(onContinue)
        val resultsTitle = fragment.resultsTitleV2
        val identificationStatusErrorTitle =
            fragment.getString(R.string.gallaza_identification_results_identification_status_error_title_v2)
        // The title is animated only when it actually changes, so a repeated error does not make
        // an unchanged title blink.
        if (resultsTitle.text != identificationStatusErrorTitle) {
            // Timing: the text fades from 1.0 to 0.0 over 250 ms, then one reversed repeat fades
            // it back in, 500 ms in total. The listener receives the view and the new text, so the
            // text change is tied to the animation and not set directly here.
            val fadeOutAnimation = AlphaAnimation(1.0f, 0.0f).apply {
                duration = 250L
                repeatCount = 1
                repeatMode = Animation.REVERSE
                setAnimationListener(TextSetAnimationListener(resultsTitle, identificationStatusErrorTitle))
            }
            resultsTitle.startAnimation(fadeOutAnimation)
        }
        val resultsDescription = fragment.garveLioDescriptionV2
        // The description uses the same compare-then-animate step, keyed on the message from the
        // pair.
        if (resultsDescription.text != message) {
            val fadeOutAnimation = AlphaAnimation(1.0f, 0.0f).apply {
                duration = 250L
                repeatCount = 1
                repeatMode = Animation.REVERSE
                setAnimationListener(TextSetAnimationListener(resultsDescription, message))
            }
            resultsDescription.startAnimation(fadeOutAnimation)
        }
        val mrzFound = result.mrzFound
        // This is an explicit false check: a null mrzFound skips this branch and falls through to
        // the later cases.
        if (mrzFound == false) {
            val manager = fragment.dialogManager
            // Without a dialog manager nothing is shown, but the return below still ends the call,
            // so the retake button is not faded in.
            if (manager != null) {

                // Both actions are built before the showing check, but they are wired only when a
                // new dialog is created.
                val continueAlert = MrzContinueAction(result, fragment)

                val backAction = MrzBackAction(fragment)

                // If the manager's exit dialog is already on screen, the call ends without
                // building a second one.
                if (manager.exitDialog?.isShowing == true) {
                    return
                }
                val builder = AlertDialog.Builder(manager.activity,
                    R.style.GallazaStyleAlertDialog
                )
                // The view is inflated with a null parent because the AlertDialog supplies the
                // container through setView.
                val dialogView = manager.inflater.inflate(R.layout.gallaza_dialog_mrz_not_found,
                    null
                )
                val titleTextView =
                    dialogView.findViewById<TextView>(R.id.gallaza_textview_dialog_mrz_not_found_title)
                val descriptionTextView =
                    dialogView.findViewById<TextView>(R.id.gallaza_textview_dialog_mrz_not_found_description)
                val continueButton =
                    dialogView.findViewById<Button>(R.id.gallaza_button_mrz_not_found_continue)
                val backButton =
                    dialogView.findViewById<AppCompatImageView>(R.id.gallaza_imageview_mrz_not_found_back)
                titleTextView.text = manager.activity.getString(
                    R.string.gallaza_identification_results_mrz_not_found_dialog_title_v2
                )
                descriptionTextView.text = manager.activity.getString(
                    R.string.gallaza_identification_results_mrz_not_found_dialog_description_v2
                )
                // The back icon closes through CloseActionLambda with the back action. The
                // continue button goes through DocumentSelectionLambda with the continue action
                // and the value 1.
                ViewClickBinder.bindClick(backButton, CloseActionLambda(manager, backAction))
                ViewClickBinder.bindClick(continueButton, DocumentSelectionLambda(manager, continueAlert, 1))
                builder.setView(dialogView)
                // The new dialog is stored on the manager so the isShowing check above sees it on
                // the next call. Because it is not cancelable, a back press or an outside tap
                // cannot dismiss it.
                manager.exitDialog = builder.create()
                manager.exitDialog?.setCancelable(false)
                manager.exitDialog?.show()
            }
            return
        }
        // The document not found alert is shown unless the issuing country was skipped
        val baseViewModel = fragment.mainViewModel.identificationUserDetailsService
        // A null service skips the doc-not-found case entirely and moves on to the mismatch check.
        if (baseViewModel != null) {
            // The case is skipped only when both the single document and the issuing country were
            // skipped. Either one skipped alone still allows it.
            if (!(baseViewModel.isSingleDocumentSkipped && baseViewModel.issuingCountrySkipped == IssuingCountrySkippedEnum.IssuingCountrySkipped)) {
                val errorMessage = result.errorMessage
                // The match is on the exact English error text. A null errorMessage or any other
                // wording falls through to the mismatch check.
                if (errorMessage?.en == "We could not find document in a given photo.") {
                    val identificationManager = fragment.dialogManager
                    if (identificationManager != null) {


                        val continueAlert = DocNotFoundContinueAction(result, fragment)

                        // This case is guarded by pendingDialog, separate from the exitDialog used
                        // by the MRZ case, so the two dialogs are tracked independently.
                        if (identificationManager.pendingDialog?.isShowing == true) {
                            return
                        }
                        val builder = AlertDialog.Builder(
                            identificationManager.activity,
                            R.style.GallazaStyleAlertDialog
                        )
                        val dialogView = identificationManager.inflater.inflate(
                            R.layout.gallaza_dialog_doc_not_found,
                            null
                        )
                        val titleTextView =
                            dialogView.findViewById<TextView>(R.id.gallaza_textview_dialog_doc_not_found_title)
                        val descriptionTextView =
                            dialogView.findViewById<TextView>(R.id.gallaza_textview_dialog_doc_not_found_description)
                        val continueButton =
                            dialogView.findViewById<Button>(R.id.gallaza_button_doc_not_found_continue)
                        // The title reuses the same error title that the results screen animates
                        // to above.
                        titleTextView.text = identificationManager.activity.getString(
                            R.string.gallaza_identification_results_identification_status_error_title_v2
                        )
                        val resourceProvider = identificationManager.resourceProvider
                        // The text stays null when the manager has no resource provider, which
                        // leaves the description view with null text.
                        var descriptionTextViewMessage: SpannableStringBuilder? = null
                        if (resourceProvider != null) {
                            val documentFlowViewModel =
                                identificationManager.sessionRouter
                            val cameraSessionController =
                                documentFlowViewModel.cameraSessionController
                            // Precondition: the current document store must hold a value whose
                            // document data has a type. This !! and the one on the when subject
                            // throw NullPointerException otherwise.
                            val itemTypeEnum = documentFlowViewModel.currentDocumentStore.value!!.documentTypeData.enum
                            // The country is null when there is no camera session controller or
                            // nothing is selected. In that case the country name is left out of
                            // the text.
                            val issuingCountryListItem = cameraSessionController?.getSelectedCountry()
                            val builder1 = SpannableStringBuilder()
                            // This flow controller, not the service checked earlier, decides which
                            // text layout is built below.
                            val baseViewModel =
                                resourceProvider.flowController
                            // This is the country-only layout: message, an empty line, the country
                            // part text, a space, then the highlighted country name. No document
                            // type is named.
                            if (baseViewModel != null && baseViewModel.isSingleDocumentSkipped && baseViewModel.issuingCountrySkipped === IssuingCountrySkippedEnum.IssuingCountryNotSkipped) {
                                builder1.append(message)
                                // Two newlines leave one empty line between the message and the
                                // explanatory part.
                                builder1.append("\n")
                                builder1.append("\n")
                                builder1.append(
                                    identificationManager.activity.getString(
                                        R.string.gallaza_identification_results_doc_not_found_dialog_description_country_part_v2
                                    )
                                )
                                builder1.append(" ")
                                if (issuingCountryListItem != null) {
                                    val foregroundColorSpan =
                                        ForegroundColorSpan(
                                            ContextCompat.getColor(
                                                identificationManager.activity,
                                                R.color.gallazaGarveLioViewDocNotFoundAlertDescriptionDocumentHighlightColorV2
                                            )
                                        )
                                    val issuingCountryName = SpannableString(
                                        issuingCountryListItem.name
                                    )
                                    // The colour span and the bold span both cover the whole name.
                                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps them from spreading onto text
                                    // appended after it.
                                    issuingCountryName.setSpan(
                                        foregroundColorSpan,
                                        0,
                                        issuingCountryName.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    issuingCountryName.setSpan(
                                        StyleSpan(Typeface.BOLD),
                                        0,
                                        issuingCountryName.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    builder1.append(issuingCountryName)
                                }
                            } else {
                                // This is the general layout. For a passport with the country not
                                // skipped it reads: message, an empty line, part 1, space, the
                                // highlighted passport name, space, part 3, space, the highlighted
                                // country name.
                                builder1.append(message)
                                builder1.append("\n")
                                builder1.append("\n")
                                builder1.append(
                                    identificationManager.activity.getString(
                                        R.string.gallaza_identification_results_doc_not_found_dialog_description_part_1_v2
                                    )
                                )
                                builder1.append(" ")
                                val foregroundColorSpan =
                                    ForegroundColorSpan(
                                        ContextCompat.getColor(
                                            identificationManager.activity,
                                            R.color.gallazaGarveLioViewDocNotFoundAlertDescriptionDocumentHighlightColorV2
                                        )
                                    )
                                // Zero is only a starting value. Every listed type assigns a real
                                // string resource before getString reads it below.
                                var descriptionPart2ResourceId = 0
                                // Each document type maps to the noun highlighted in the dialog.
                                // BANK_ID_SE borrows the document-selection list title, and OTHER
                                // uses a generic document string.
                                when (itemTypeEnum!!) {
                                    DocumentTypeEnum.ID_CARD -> descriptionPart2ResourceId =
                                        R.string.gallaza_identification_results_doc_not_found_dialog_description_part_2_id_card_v2

                                    DocumentTypeEnum.DRIVER_LICENSE -> descriptionPart2ResourceId =
                                        R.string.gallaza_identification_results_doc_not_found_dialog_description_part_2_driver_license_v2

                                    DocumentTypeEnum.OLD_ID_CARD -> descriptionPart2ResourceId =
                                        R.string.gallaza_identification_results_doc_not_found_dialog_description_part_2_old_id_card_v2

                                    DocumentTypeEnum.TRAVEL_CARD -> descriptionPart2ResourceId =
                                        R.string.gallaza_identification_results_doc_not_found_dialog_description_part_2_travel_card_v2

                                    DocumentTypeEnum.RESIDENCE_PERMIT -> descriptionPart2ResourceId =
                                        R.string.gallaza_identification_results_doc_not_found_dialog_description_part_2_residence_permit_v2

                                    DocumentTypeEnum.PHOTO_CARD -> descriptionPart2ResourceId =
                                        R.string.gallaza_identification_results_doc_not_found_dialog_description_part_2_photo_card_v2

                                    DocumentTypeEnum.VOTER_CARD -> descriptionPart2ResourceId =
                                        R.string.gallaza_identification_results_doc_not_found_dialog_description_part_2_voter_card_v2

                                    DocumentTypeEnum.MILITARY_CARD -> descriptionPart2ResourceId =
                                        R.string.gallaza_identification_results_doc_not_found_dialog_description_part_2_military_card_v2

                                    DocumentTypeEnum.PROOF_OF_AGE_CARD -> descriptionPart2ResourceId =
                                        R.string.gallaza_identification_results_doc_not_found_dialog_description_part_2_proof_of_age_card_v2

                                    DocumentTypeEnum.ASYLUM -> descriptionPart2ResourceId =
                                        R.string.gallaza_identification_results_doc_not_found_dialog_description_part_2_asylum_v2

                                    DocumentTypeEnum.DIPLOMATIC_ID -> descriptionPart2ResourceId =
                                        R.string.gallaza_identification_results_doc_not_found_dialog_description_part_2_diplomatic_id_card_v2

                                    DocumentTypeEnum.PASSPORT -> descriptionPart2ResourceId =
                                        R.string.gallaza_identification_results_doc_not_found_dialog_description_part_2_passport_v2

                                    DocumentTypeEnum.NATIONAL_PASSPORT -> descriptionPart2ResourceId =
                                        R.string.gallaza_identification_results_doc_not_found_dialog_description_part_2_national_passport_v2

                                    DocumentTypeEnum.BORDER_CROSSING -> descriptionPart2ResourceId =
                                        R.string.gallaza_identification_results_doc_not_found_dialog_description_part_2_border_crossing_v2

                                    DocumentTypeEnum.VISA -> descriptionPart2ResourceId =
                                        R.string.gallaza_identification_results_doc_not_found_dialog_description_part_2_visa_v2

                                    DocumentTypeEnum.PAN_CARD -> descriptionPart2ResourceId =
                                        R.string.gallaza_identification_results_doc_not_found_dialog_description_part_2_pan_card_title_v2

                                    DocumentTypeEnum.AADHAAR -> descriptionPart2ResourceId =
                                        R.string.gallaza_identification_results_doc_not_found_dialog_description_part_2_aadhaar_card_title_v2

                                    DocumentTypeEnum.WORK_PERMIT -> descriptionPart2ResourceId =
                                        R.string.gallaza_identification_results_doc_not_found_dialog_description_part_2_work_permit_v2

                                    DocumentTypeEnum.ADDRESS_CARD -> descriptionPart2ResourceId =
                                        R.string.gallaza_identification_results_doc_not_found_dialog_description_part_2_address_card_title_v2

                                    DocumentTypeEnum.SOCIAL_SECURITY_CARD -> descriptionPart2ResourceId =
                                        R.string.gallaza_identification_results_doc_not_found_dialog_description_part_2_social_security_card_title_v2

                                    DocumentTypeEnum.PROVISIONAL_DRIVER_LICENSE -> descriptionPart2ResourceId =
                                        R.string.gallaza_identification_results_doc_not_found_dialog_description_part_2_provisional_driver_license_v2

                                    DocumentTypeEnum.BANK_ID_SE -> descriptionPart2ResourceId =
                                        R.string.gallaza_documents_selection_view_list_item_document_type_bank_id_se_title_v2

                                    DocumentTypeEnum.OTHER -> descriptionPart2ResourceId =
                                        R.string.gallaza_identification_results_doc_not_found_dialog_description_part_2_document_v2

                                    else -> throw NoWhenBranchMatchedException()
                                }
                                val spannableDocumentTypeName = SpannableString(
                                    identificationManager.activity.getString(
                                        descriptionPart2ResourceId
                                    )
                                )
                                // The document-type noun gets the same whole-range colour and bold
                                // styling as the country name.
                                spannableDocumentTypeName.setSpan(
                                    foregroundColorSpan,
                                    0,
                                    spannableDocumentTypeName.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                spannableDocumentTypeName.setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    0,
                                    spannableDocumentTypeName.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                builder1.append(spannableDocumentTypeName)

                                //Need to add country part if country selection is not skipped
                                if (baseViewModel?.issuingCountrySkipped == IssuingCountrySkippedEnum.IssuingCountryNotSkipped) {
                                    builder1.append(" ")
                                    builder1.append(identificationManager.activity.getString(R.string.gallaza_identification_results_doc_not_found_dialog_description_part_3_v2))
                                    builder1.append(" ")
                                    if (issuingCountryListItem != null) {
                                        // The country gets its own span object because one span
                                        // instance can mark only one range inside the builder.
                                        val foregroundColorSpanCountry =
                                            ForegroundColorSpan(
                                                ContextCompat.getColor(
                                                    identificationManager.activity,
                                                    R.color.gallazaGarveLioViewDocNotFoundAlertDescriptionDocumentHighlightColorV2
                                                )
                                            )
                                        val issuingCountryName = SpannableString(
                                            issuingCountryListItem.name
                                        )
                                        issuingCountryName.setSpan(
                                            foregroundColorSpanCountry,
                                            0,
                                            issuingCountryName.length,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                        issuingCountryName.setSpan(
                                            StyleSpan(Typeface.BOLD),
                                            0,
                                            issuingCountryName.length,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                        builder1.append(issuingCountryName)
                                    }
                                }
                            }
                            descriptionTextViewMessage = builder1
                        }
                        descriptionTextView.text = (descriptionTextViewMessage)
                        continueButton.text = (identificationManager.activity.getString(
                            R.string.gallaza_identification_results_error_continue_button_title_v2
                        ))
                        // Continue is bound through AuthenticationFragmentHandler with the
                        // continue action and 1, unlike the MRZ dialog, which uses
                        // DocumentSelectionLambda.
                        ViewClickBinder.bindClick(continueButton, AuthenticationFragmentHandler(identificationManager, continueAlert, 1))
                        builder.setView(dialogView)
                        // The dialog is stored on the manager for the pendingDialog check above
                        // and is made non-cancelable, like the MRZ dialog.
                        identificationManager.pendingDialog = builder.create()
                        identificationManager.pendingDialog?.setCancelable(false)

                        identificationManager.pendingDialog?.show()
                    }
                    // The call returns even when no manager exists, so a matching doc-not-found
                    // error never reaches the mismatch alert or the retake fade-in.
                    return
                }
            }
        }

        // Mismatch handling needs either an error message or mismatch tags. With both null, the
        // call drops straight to the fade-in.
        if (result.errorMessage != null || result.mismatchTags != null) {
            fragment.adjustViewsForErrorV2()

            // If no attempts are left and alerts are enabled then show the mismatch tags alert
            val alerts = fragment.mainViewModel.gallazaSettings.gallazaUISettingsV2
            // mismatchTagsAlert counts as enabled unless it is exactly false, so a null setting
            // still shows the alert. With attempts left, the alert is skipped and the retake
            // button fades in instead.
            if (!fragment.resultViewModel.hasAttemptsLeft(result) && alerts.mismatchTagsAlert != false) {

                // Continuing from the alert retries the camera session, after
                // MismatchContinueAction logs the press.
                val retakeLambda = RetryCameraSessionAction(result, fragment)

                // When the settings carry no locale, this falls back to the device's default
                // language code, for example en.
                var selectedLocale =
                    fragment.mainViewModel.gallazaSettings.selectedLocale
                if (selectedLocale == null) {
                    selectedLocale = Locale.getDefault().language
                }
                // The as? cast yields null if the activity is absent or of another type, and the
                // message builder receives that null unchanged.
                val baseActivity = fragment.activity as? DIProvidingBaseActivity
                // The builder returns a pair. Its first part, and its second list with null
                // entries removed, are passed to the alert.
                val message =
                    ResultsMessageBuilder.buildResultsMessage(baseActivity,
                        result,
                        selectedLocale)

                // With a null dialog manager no alert appears, but the return below still skips
                // the fade-in.
                fragment.dialogManager?.run {
                    showMismatchTagsAlert(
                        fragment.lifecycleScope,
                        fragment.getString(
                            R.string.gallaza_identification_results_identification_status_error_title_v2
                        ),
                        message.first to message.second.filterNotNull(),
                        MismatchContinueAction(fragment, retakeLambda)
                    )
                }

                return
            }
        }

        // Otherwise display the error in the regular view
        ViewAnimationHelper.fadeIn(fragment.retakeButtonV2)
    }
}
