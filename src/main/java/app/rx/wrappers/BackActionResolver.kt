/*
 * Picks the back navigation target from the flow controller's issuing-country and single-document
 * skip flags.
 */
package app.rx.wrappers

import com.gallaza.gallazaSdk.api.models.IssuingCountrySkippedEnum
import com.gallaza.gallazaSdk.garvelio.domain.models.HandleBackActionFromGarveLioEnum
import app.flow2.FlowController

internal class BackActionResolver(private val issuingCountryState: FlowController?) : BackActionProvider {

    override fun resolveBackAction(): HandleBackActionFromGarveLioEnum {
        // Order matters: a country step that was not skipped wins over the single-document flag,
        // and a null controller fails both checks and falls through to document selection.
        return when {
            issuingCountryState?.issuingCountrySkipped == IssuingCountrySkippedEnum.IssuingCountryNotSkipped -> HandleBackActionFromGarveLioEnum.NavigateToCountrySelection
            issuingCountryState?.isSingleDocumentSkipped ?: false -> HandleBackActionFromGarveLioEnum.NavigateToCameraSession
            else -> HandleBackActionFromGarveLioEnum.NavigateToDocumentSelection
        }
    }
}
