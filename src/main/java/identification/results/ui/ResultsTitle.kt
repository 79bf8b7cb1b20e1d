/*
 * A step title, given either as string resource ids with an optional end part, or as a literal
 * string.
 */
package identification.results.ui

import androidx.annotation.StringRes

sealed class ResultsTitle {
    data class ResultsTitleIntProvided(
        @StringRes val stepTitleStart: Int,
        @StringRes val stepTitleEnd: Int? = null
    ) : ResultsTitle()
    data class ResultsTitleStringProvided(val stepTitle: String) : ResultsTitle()
}
