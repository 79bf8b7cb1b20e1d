package com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies

import com.gallaza.gallazaSdk.camerasession.documentscamerasession.documentangledetection.domain.models.JalnoTixDetectionModelEnum

/**
 * Answer of partner/info: the partner's configuration for this session. Every field may be
 * missing; InitialDataMapper gives each missing one its default.
 */
class PartnerInfoDTO internal constructor(
    val canUpload: Boolean? = null,
    val zoomLiveliness: Boolean? = null,
    val recordIdentification: Boolean? = null,
    val showDocumentSelection: Boolean? = null,
    val personalisation: Personalisation? = null,
    val reviewSuccessful: Boolean? = null,
    val reviewFailed: Boolean? = null,
    val showInstruction: Boolean? = null,
    val skipCountrySelection: Boolean? = null,
    val skipDocumentOnboarding: Boolean? = null,
    val skipDocumentSelection: Boolean? = null,
    val nfc_required: Boolean? = null,
    val nfc_optional: Boolean? = null,
    val checkMiralia: Boolean? = null,
    val waitForStepUpload: Boolean? = null,
    val detectionTypes: List<String>? = null,
    val autoCaptureTypes: List<String>? = null,
    val isSdkWhiteLabeled: Boolean? = null,
    val isSdkFullCustomization: Boolean? = null,
    val locate: String? = null,
    val scanRef: String? = null,
    val questionnaireRequired: Boolean? = null,
    val environment: String? = null,
    internal val documentRotationOrder: List<JalnoTixDetectionModelEnum>? = null,
    val logSentry: Boolean? = null,
    val checkExternalCapture: Boolean? = null,
    val canUseMobileApp: Boolean? = null,
    val checkBlurAndGlareMobile: Boolean? = null,
    val bannedIpLocation: String? = null,
    val bankVerificationEnabled: Boolean? = null,
    val emailVerificationRequired: Boolean? = null,
    val phoneVerificationRequired: Boolean? = null,
    val isPartnerSecure: Boolean? = null
)
