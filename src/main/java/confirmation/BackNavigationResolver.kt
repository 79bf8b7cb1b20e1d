/*
 * Picks where the back action on the confirmation screen leads, using the session's partner info,
 * its skip flags and whether document analysis has run. resolveBackNavigation first asks whether
 * document selection is shown or analysis is done, then hands the single-document-skipped case to
 * resolveFromSingleDocument, which walks the earlier steps in a fixed order.
 */
package confirmation

import documentanalysis.DocumentAnalyzationStore
import com.gallaza.gallazaSdk.api.models.IssuingCountrySkippedEnum
import com.gallaza.gallazaSdk.features.confirmation.domain.models.BackNavigationFromConfirmationViewEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfo
import app.flow2.FlowController

/**
 * Helper class for navigation enum resolution
 */
class BackNavigationResolver(
    private val sessionData: FlowController,
    private val storeDocumentAnalyzationData: DocumentAnalyzationStore
) {

    internal fun resolveBackNavigation(): BackNavigationFromConfirmationViewEnum {
        val info = sessionData.partnerInfo

        // Either condition makes document selection the normal target; only a skipped single
        // document overrides it and defers to the earlier-step chain.
        return if (info.isShowDocumentSelection || storeDocumentAnalyzationData.analyzed) {
            when {
                sessionData.isSingleDocumentSkipped -> {
                    resolveFromSingleDocument(info)
                }
                else -> BackNavigationFromConfirmationViewEnum.NavigateToDocumentSelection
            }

        } else {
            when {
                // The first match wins, so with the country not skipped and
                // providerSelectionRequired true the result is NavigateToCountrySelection; with
                // none of the three true the SDK closes.
                sessionData.issuingCountrySkipped == IssuingCountrySkippedEnum.IssuingCountryNotSkipped -> BackNavigationFromConfirmationViewEnum.NavigateToCountrySelection
                info.providerSelectionRequired -> BackNavigationFromConfirmationViewEnum.NavigateToProviderSelection
                info.isQuestionnaireRequired -> BackNavigationFromConfirmationViewEnum.NavigateToQuestionnaire
                else -> BackNavigationFromConfirmationViewEnum.CloseSDK
            }
        }
    }

    /**
     * Applies the same country, provider, questionnaire, close priority as the other branch, so
     * both paths give the same answer for the same flags.
     */
    private fun resolveFromSingleDocument(info: PartnerInfo): BackNavigationFromConfirmationViewEnum {
        return when {
            sessionData.issuingCountrySkipped == IssuingCountrySkippedEnum.IssuingCountryNotSkipped -> BackNavigationFromConfirmationViewEnum.NavigateToCountrySelection
            info.providerSelectionRequired -> BackNavigationFromConfirmationViewEnum.NavigateToProviderSelection
            info.isQuestionnaireRequired -> BackNavigationFromConfirmationViewEnum.NavigateToQuestionnaire
            else -> BackNavigationFromConfirmationViewEnum.CloseSDK
        }
    }
}
