/*
 * Turns an authentication result into user-facing text. localizedMessage picks one language field
 * of an ErrorMessage, and buildResultsMessage uses it for the error message and for each mismatch
 * tag. It returns the main text paired with the list of per-tag messages. The object holds no
 * state, so its methods can be called in any order.
 */
package app.gallaza.ui

import android.text.SpannableStringBuilder

import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaLocaleEnum
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.ErrorMessage
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity

import kotlin.Pair as MessageResult
import io.p100.app.R

object ResultsMessageBuilder {
    /**
     * Returns the main text as first and the mismatch messages as second; with no error message
     * and no mismatch tags, both are empty.
     */
    fun buildResultsMessage(
        activity: DIProvidingBaseActivity?,
        authenticationResults: AuthenticationResultResponseInternal,
        userLocale: String?
    ): MessageResult<String, List<String?>> {
        val mismatchList = authenticationResults.mismatchTags
        val resultsMessage = SpannableStringBuilder()
        authenticationResults.errorMessage?.let {
            resultsMessage.append(localizedMessage(userLocale, it))
        }

        val mismatchMessages = mutableListOf<String?>()
        // The newline is added even when no error message came before it, so with only mismatch
        // tags the text starts with a line break. With a null activity the description becomes an
        // empty string.
        if (!mismatchList.isNullOrEmpty()) {
            // A tag whose message is null stays in the list as a null entry, so the list keeps one
            // entry per tag; for example, three tags with one missing message give three entries,
            // one of them null.
            val mismatchTags = mismatchList.map { it.message?.let { message -> localizedMessage(userLocale, message) } }
            resultsMessage.append("\n").append(activity?.let {
                it.getString(R.string.gallaza_identification_results_mismatch_dialog_tags_description)
            } ?: "")
            mismatchTags.forEach(mismatchMessages::add)
        }
        return MessageResult(resultsMessage.toString(), mismatchMessages)
    }

    fun localizedMessage(
        userLocale: String?,
        errorMessage: ErrorMessage
    ): String =
        when (GallazaLocaleEnum.entries.find { it.locale == userLocale }) {
            GallazaLocaleEnum.EN,
            null -> errorMessage.en
            GallazaLocaleEnum.LT -> errorMessage.lt
            GallazaLocaleEnum.PL -> errorMessage.pl
            GallazaLocaleEnum.RU -> errorMessage.ru
            GallazaLocaleEnum.RO -> errorMessage.ro
            GallazaLocaleEnum.LV -> errorMessage.lv
            GallazaLocaleEnum.FR -> errorMessage.fr
            GallazaLocaleEnum.IT -> errorMessage.it
            GallazaLocaleEnum.DE -> errorMessage.de
            GallazaLocaleEnum.ES -> errorMessage.es
            GallazaLocaleEnum.SV -> errorMessage.sv
            GallazaLocaleEnum.BG -> errorMessage.bg
            GallazaLocaleEnum.ET -> errorMessage.et
            GallazaLocaleEnum.CS -> errorMessage.cs
            GallazaLocaleEnum.NL -> errorMessage.nl
            GallazaLocaleEnum.UK -> errorMessage.uk
            GallazaLocaleEnum.PT -> errorMessage.pt
            GallazaLocaleEnum.VI -> errorMessage.vi
            GallazaLocaleEnum.SK -> errorMessage.sk
            GallazaLocaleEnum.ID -> errorMessage.id
            GallazaLocaleEnum.HI -> errorMessage.hi
            GallazaLocaleEnum.TH -> errorMessage.th
            GallazaLocaleEnum.HU -> errorMessage.hu
            GallazaLocaleEnum.DA -> errorMessage.da
            GallazaLocaleEnum.EL -> errorMessage.el
            GallazaLocaleEnum.HR -> errorMessage.hr
            GallazaLocaleEnum.NO -> errorMessage.no
            GallazaLocaleEnum.SR -> errorMessage.sr
            GallazaLocaleEnum.FI -> errorMessage.fi
            GallazaLocaleEnum.TR -> errorMessage.tr
            GallazaLocaleEnum.ZH -> errorMessage.zh
        }
}
