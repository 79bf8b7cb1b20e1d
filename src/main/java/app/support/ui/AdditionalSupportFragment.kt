/*
 * Fragment that shows a support description ending in a styled support email, with a continue
 * button. It uses the activity-scoped GallazaFlowViewModel for logging and partner data. Tapping
 * the description runs FragmentOrSupportEmailAction with the same email that is displayed, while
 * the continue button runs ActionClickHandler.
 */
package app.support.ui

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.camera.ActionClickHandler
import app.flow.FragmentOrSupportEmailAction
import app.gallaza.viewmodel.GallazaFlowViewModel
import app.ui.appbar.GallazaAppBarFragmentAlt
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import androidx.core.content.ContextCompat
import io.p100.app.R
import ui.click.ViewClickBinder

class AdditionalSupportFragment : GallazaAppBarFragmentAlt() {

    private lateinit var descriptionView: TextView
    private lateinit var continueButton: Button
    private lateinit var viewModel: GallazaFlowViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.gallaza_fragment_additional_support_v2, container, false)
    }

    /**
     * viewModel is assigned only in onViewCreated, so this lateinit access needs the view to have
     * been created first. onResume depends on the same thing.
     */
    override fun onDestroy() {
        viewModel.gallazaLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.ADDITIONALSUPPORT.tag,
            " - onDestroy")
        super.onDestroy()
    }

    override fun onResume() {
        viewModel.gallazaLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.ADDITIONALSUPPORT.tag,
            " - onResume")
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so this fragment shares one instance with any other fragment of
        // the same activity.
        viewModel = ViewModelProvider(requireActivity())[GallazaFlowViewModel::class.java]
        descriptionView = view.findViewById(R.id.gallaza_textview_additional_support_common_information_description)
        continueButton = view.findViewById(R.id.gallaza_button_additional_support_continue)

        // The trailing space keeps the email apart from the sentence and sits outside the spans
        // added below.
        val descriptionSpannableBuilder = SpannableStringBuilder(getString(R.string.gallaza_additional_support_view_description)).append(" ")

        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.gallazaMainColorV2))
        // All three start positions equal the length after the space. With a 40-character
        // description plus the space, every span starts at 41 and ends at 41 plus the email
        // length, so only the email is styled.
        var position = descriptionSpannableBuilder.length
        val bold = StyleSpan(Typeface.BOLD)
        var position2 = descriptionSpannableBuilder.length
        val underline = UnderlineSpan()
        var position3 = descriptionSpannableBuilder.length
        // Falls back to the fixed address when the service, partner info, personalisation or email
        // is null.
        val supportEmail =
                viewModel.identificationUserDetailsService?.partnerInfo?.personalisation?.supportEmail
                        ?: "support@verification.example"
        descriptionSpannableBuilder.append(supportEmail)
        // INCLUSIVE_EXCLUSIVE styles text later inserted at a span's start but not text added
        // after its end.
        descriptionSpannableBuilder.setSpan(underline, position3, descriptionSpannableBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        descriptionSpannableBuilder.setSpan(bold, position2, descriptionSpannableBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        descriptionSpannableBuilder.setSpan(colorSpan, position, descriptionSpannableBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        descriptionView.text = descriptionSpannableBuilder
        ViewClickBinder.bind(continueButton, ActionClickHandler(this, 1))
        // The whole description view is clickable, not just the styled email.
        ViewClickBinder.bind(descriptionView, FragmentOrSupportEmailAction(supportEmail, this, 1));

        // Receives null when the details service or its partnerInfo is absent.
        applyPartnerInfo(viewModel.identificationUserDetailsService?.partnerInfo, view);
    }
}
