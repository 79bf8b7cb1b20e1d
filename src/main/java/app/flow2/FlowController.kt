/*
 * Holds the mutable state of one verification flow and derives flow decisions from the SDK
 * settings, the partner info and the document lists. Constructor values stay fixed, while
 * nfcFlowType, zoomInitialization, documentItems, flowType and sessionStarted are assigned by
 * callers as the flow moves on. Every getter recomputes on each read, so it reflects whatever was
 * last assigned.
 */
package app.flow2

import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.models.GallazaOnBoardingViewTypeEnum
import com.gallaza.gallazaSdk.api.models.ImmediateRedirectEnum
import com.gallaza.gallazaSdk.api.models.IssuingCountrySkippedEnum
import com.gallaza.gallazaSdk.api.ui.GallazaUISettingsV2
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfo
import com.gallaza.gallazaSdk.liveness.idcheck.presentation.models.ZoomIdCheckInitializationParentVC
import com.gallaza.gallazaSdk.navigation.domain.models.GallazaFlowType
import com.gallaza.gallazaSdk.navigation.domain.models.NFCOptionalFlowType
import app.flow4.DocumentFlow
import identity.steps.toSingleStep
import app.country.CountryItem
import identity.country.CountryStep
import gallaza.flow.SessionStore

class FlowController(
    val settings: GallazaSettingsV2,
    val sessionStore: SessionStore,
    val partnerInfo: PartnerInfo,
    val documentTypes: ArrayList<CountryItem>
) {

    val uiSettings: GallazaUISettingsV2 = settings.gallazaUISettingsV2
    /**
     * Null until set; for a partner with optional NFC, only TRUSTED_SERVICE lets isNfcStepAllowed
     * pass.
     */
    internal var nfcFlowType: NFCOptionalFlowType? = null
    var zoomInitialization: ZoomIdCheckInitializationParentVC =
        ZoomIdCheckInitializationParentVC.DocumentsSelection
    /**
     * Empty until assigned, so isSingleDocumentSkipped stays false before the document list is
     * filled in.
     */
    var documentItems: List<DocumentFlow> = emptyList()

    // UI settings take precedence; the partner's personalisation applies when none is set
    val isImmediateRedirectEnabled: Boolean
        get() = settings.gallazaUISettingsV2.immediateRedirectEnum
            ?.let { it != ImmediateRedirectEnum.NONE }
            ?: partnerInfo.personalisation.immediateRedirect

    /**
     * Any step other than "FRONT" or "BACK" is always false. Example: a secure partner with
     * nfcOptional true and nfcFlowType still null gets false for "FRONT".
     */
    fun isNfcStepAllowed(step: String): Boolean =
        partnerInfo.isPartnerSecure &&
                (step == "FRONT" || step == "BACK") &&
                (!partnerInfo.nfcOptional || nfcFlowType == NFCOptionalFlowType.TRUSTED_SERVICE)

    /**
     * The index + 1 bound check keeps the lookup in range. With steps FRONT, BACK, FACE and index
     * 1, step 2 is FACE, so the result is true when zoomLiveliness is on; at index 2 it is false.
     */
    fun isZoomFaceNext(documentFlow: DocumentFlow?): Boolean =
        partnerInfo.zoomLiveliness &&
                documentFlow != null &&
                (documentFlow.index + 1) < documentFlow.steps.size &&
                documentFlow.steps[documentFlow.index + 1].name == "FACE"

    val isMultipleStaticOnboarding: Boolean
        get() {
            // The partner's skip flag wins over the UI onboarding type.
            if (partnerInfo.skipDocumentOnboarding) return false
            return when (uiSettings.gallazaOnBoardingViewTypeEnum) {
                GallazaOnBoardingViewTypeEnum.MULTIPLE_STATIC -> true
                else -> false
            }
        }

    val isSingleDocumentSkipped: Boolean
        get() = partnerInfo.skipDocumentSelection && documentItems.size == 1

    // Maps the partner and document state to the issuing country flag
    val issuingCountrySkipped: IssuingCountrySkippedEnum
        get() = if (partnerInfo.skipCountrySelection && documentTypes.toSingleStep() != CountryStep.NoStep) {
            IssuingCountrySkippedEnum.IssuingCountrySkipped
        } else {
            IssuingCountrySkippedEnum.IssuingCountryNotSkipped
        }

    internal var flowType: GallazaFlowType = GallazaFlowType.REGULAR

    /** Set once the start-session request is sent for this flow (SessionStarter), so it is sent once. */
    var sessionStarted = false

    init {
        val ignored = DocumentTypeEnum.ID_CARD
    }
}
