/*
 * Shows the failed result screen of a manual review and builds its description as one styled
 * string: a base message, a support lead-in, the support email, then a closing part. The email
 * comes from the partner's personalisation and falls back to a fixed address when any link in that
 * chain is null. The finished text is made tappable through ViewClickBinder, Continue goes to a
 * DispatchClickListener, and resume and destroy are logged under the GARVELIO tag.
 */
package app.identification.results

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.camera.result.ActionLambda
import app.flow3.DispatchClickListener
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import io.p100.app.R
import ui.click.ViewClickBinder
import androidx.core.content.ContextCompat

internal class FailedStatusFragment : ResultViewModelFragment() {

    lateinit var btnContinue: Button
    lateinit var manualFailedDescription: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.gallaza_fragment_manual_reviewing_status_failed_v2,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnContinue = view.findViewById(R.id.gallaza_button_manual_reviewing_status_failed_continue)
        manualFailedDescription =
            view.findViewById(R.id.gallaza_textview_manual_reviewing_status_failed_common_information_description)

        // The builder ends with a space after the lead-in, so the email starts right after it; for
        // example, if the text so far is 60 characters long, the email covers index 60 up to 60
        // plus its length.
        val descriptionSpannableBuilder =
            SpannableStringBuilder(getString(R.string.gallaza_manual_reviewing_status_failed_view_information_description_v2))
                .append(".")
                .append(" ")
                .append(getString(R.string.gallaza_manual_reviewing_status_failed_view_information_support_description_part_1_v2))
                .append(" ")

        val colorSpan =
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.gallazaManualReviewingStatusFailedCommonInformationDescriptionSupportEmailTextColor
                )
            )

        // Both start indexes are read before the email is appended, so the color, bold and
        // underline spans all begin at the first character of the email.
        val colorSpanStart = descriptionSpannableBuilder.length

        val styledEmailStartIndex = descriptionSpannableBuilder.length
        val styleSpan = StyleSpan(Typeface.BOLD)
        val underLineSpan = UnderlineSpan()
        val supportEmailText =
            getMainViewModel().identificationUserDetailsService?.partnerInfo?.personalisation?.supportEmail
                ?: "support@vendor.example"
        descriptionSpannableBuilder
            .append(supportEmailText)
        // Each span ends at the builder's current length, which is the end of the email only
        // because the closing text is appended after these setSpan calls; appending it earlier
        // would style the closing text as well.
        descriptionSpannableBuilder.setSpan(
            underLineSpan,
            styledEmailStartIndex,
            descriptionSpannableBuilder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        descriptionSpannableBuilder.setSpan(
            styleSpan,
            styledEmailStartIndex,
            descriptionSpannableBuilder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        descriptionSpannableBuilder.setSpan(
            colorSpan,
            colorSpanStart,
            descriptionSpannableBuilder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Text appended here stays outside the three spans because SPAN_INCLUSIVE_EXCLUSIVE does
        // not grow at its end; one space separates the email from the closing part.
        descriptionSpannableBuilder
            .append(" ")
            .append(getString(R.string.gallaza_manual_reviewing_status_failed_view_information_support_description_part_2_v2))

        manualFailedDescription.text = descriptionSpannableBuilder
        // The binding is on the whole TextView rather than on the email span, so a tap anywhere on
        // the description reaches ActionLambda.
        ViewClickBinder.bind(manualFailedDescription, ActionLambda(this, 1))
        applyPartnerInfo(getMainViewModel().identificationUserDetailsService?.partnerInfo, view)

        btnContinue.setOnClickListener(DispatchClickListener(this, 1))
    }

    override fun onDestroy() {
        getMainViewModel().gallazaLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.GARVELIO.tag,
            " - onDestroy, ManualFailed"
        )
        super.onDestroy()
    }

    override fun onResume() {
        getMainViewModel().gallazaLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.GARVELIO.tag,
            " - onResume, ManualFailed"
        )
        super.onResume()
    }

}
