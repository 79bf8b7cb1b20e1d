/*
 * Picks where a camera-session back action leads by reading partner settings, skip flags and UI
 * settings on the shared FlowController, fresh on each call.
 */
package photoupload

import com.gallaza.gallazaSdk.api.models.GallazaOnBoardingViewTypeEnum
import com.gallaza.gallazaSdk.api.models.IssuingCountrySkippedEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event.HandleBackActionFromCameraSessionEnum
import app.flow2.FlowController

class BackActionResolver(private val session: FlowController) {

    fun resolveBackAction(): HandleBackActionFromCameraSessionEnum {
        return when {
            // With document selection shown, the first true check wins in this order, so a
            // required questionnaire outranks a required provider selection.
            session.partnerInfo.isShowDocumentSelection -> when {
                session.partnerInfo.isQuestionnaireRequired -> HandleBackActionFromCameraSessionEnum.NavigateToQuestionnaire
                session.partnerInfo.providerSelectionRequired -> HandleBackActionFromCameraSessionEnum.NavigateToProviderSelection
                session.issuingCountrySkipped == IssuingCountrySkippedEnum.IssuingCountryNotSkipped -> HandleBackActionFromCameraSessionEnum.NavigateToCountrySelection
                !session.isSingleDocumentSkipped -> HandleBackActionFromCameraSessionEnum.NavigateToDocumentSelection
                else -> when {
                    // Reached only when the single document step was skipped; the confirmation
                    // view needs document onboarding not skipped and a SINGLE view type, otherwise
                    // the SDK closes.
                    !session.partnerInfo.skipDocumentOnboarding &&
                            session.uiSettings.gallazaOnBoardingViewTypeEnum == GallazaOnBoardingViewTypeEnum.SINGLE -> HandleBackActionFromCameraSessionEnum.NavigateToConfirmationView

                    else -> HandleBackActionFromCameraSessionEnum.CloseSDK
                }
            }

            // Without document selection the same three checks keep their order, and nothing falls
            // back to document selection or confirmation.
            session.partnerInfo.isQuestionnaireRequired -> HandleBackActionFromCameraSessionEnum.NavigateToQuestionnaire

            session.partnerInfo.providerSelectionRequired -> HandleBackActionFromCameraSessionEnum.NavigateToProviderSelection

            session.issuingCountrySkipped == IssuingCountrySkippedEnum.IssuingCountryNotSkipped -> HandleBackActionFromCameraSessionEnum.NavigateToCountrySelection

            else -> HandleBackActionFromCameraSessionEnum.CloseSDK
        }
    }
}
