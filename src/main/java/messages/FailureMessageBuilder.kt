/*
 * Builds the failure title by joining two string resources around the maximum attempt count, with
 * the count marked bold and in the main color.
 */
package messages

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import io.p100.app.R
import app.gallaza.viewmodel.GallazaFlowViewModel

/**
 * Utilities for building messages to display in the failure view
 */
object FailureMessageBuilder {

    /**
     * Builds the failure title message using provided resources and ViewModel
     */
    fun buildFailureTitle(context: Context, viewModel: GallazaFlowViewModel): String {
        val result = SpannableStringBuilder()
            .append(context.getString(R.string.gallaza_face_authentication_initial_view_failed_title_part_1))
            .append(" ")

        val color = f2.a_2.c(context, R.color.gallazaMainColorV2)
        // colorStart and boldStart both equal the length after part 1 and its space, so both spans
        // cover only the count; for example, a 10-character part 1 gives 11, and maxAttempts 3
        // gives a span from 11 to 12.
        val colorStart = result.length

        val boldStart = result.length
        result.append(viewModel.faceAuthenticationInfoStore.maxAttempts.toString())

        // SPAN_INCLUSIVE_EXCLUSIVE leaves the end exclusive, so the space appended afterwards is
        // not styled.
        result.setSpan(
            StyleSpan(Typeface.BOLD),
            boldStart,
            result.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        result.setSpan(
            ForegroundColorSpan(color),
            colorStart,
            result.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        result.append(" ")
            .append(context.getString(R.string.gallaza_face_authentication_initial_view_failed_title_part_3))

        // toString() returns the plain characters of the builder.
        return result.toString()
    }
}
