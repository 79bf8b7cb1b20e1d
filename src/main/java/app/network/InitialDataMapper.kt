/*
 * Turns partner info, the supported countries and an optional geoip country into
 * InitialLoadingData for the session. It unpacks the nested pair that GeoipCountryMapper returns,
 * logs completion, builds document type options, maps each country to a display item, appends a
 * capture step to any rotation order, and flattens the nullable partner flags into a PartnerInfo
 * with fixed defaults. It reads the logger and application from SessionDependencies and calls
 * CaptureStepNotifier only when a rotation order is present.
 */
package app.network

import capture.CaptureStepNotifier
import com.gallaza.gallazaSdk.R
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.documentscamerasession.documentangledetection.domain.models.JalnoTixDetectionModelEnum
import com.gallaza.gallazaSdk.core.domain.models.CountryCode
import com.gallaza.gallazaSdk.core.domain.models.CountryCodeDTO
import com.gallaza.gallazaSdk.core.domain.models.CountryDTO
import com.gallaza.gallazaSdk.core.domain.models.EnvironmentEnum
import com.gallaza.gallazaSdk.countriesselection.ui.model.CountryEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfo
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfoDTO
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.Personalisation
import config.ConfigFactory
import app.country.CountryMapper
import app.country.CountryItem
import loadingdata.InitialLoadingData

class InitialDataMapper internal constructor(
    private val dependencies: SessionDependencies,
) : (Any?) -> Any? {
    override fun invoke(pair: Any?): Any? {
        // The cast is unchecked, so only the outer Pair is verified here; wrong inner types throw
        // ClassCastException later, where the components are used, and the geoip part may be null.
        val (first, second) = pair as Pair<Pair<PartnerInfoDTO, List<CountryDTO>>, CountryCodeDTO?>

        val (partnerInfoDTO, countries) = first

        dependencies.gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "finished - initiaLoadingData"
        )

        // nfcRequired is true only when nfc_required is exactly true, so null and false both give
        // false; capture options are always empty and front auto-capture upload is off.
        val docTypes = ConfigFactory
            .forOptions(
                captureOptions = emptyList(),
                nfcRequired = if (partnerInfoDTO.nfc_required != null) partnerInfoDTO.nfc_required == true
                else false, isAutoCaptureFrontUpload = false
            )

        val countryItemList = countries
            .map { countryDTO ->
                val countryCode = CountryEnum.entries.find { it.countryCodeA2 == countryDTO.code }

                countryCode?.let {
                    CountryMapper.map(dependencies.application, it)
                } ?: run {
                    dependencies.gallazaInternalLoggingHandlerUseCase.logEvent(
                        GallazaLoggingTypeEnum.ERROREVENT.tag,
                        "newCountry ${countryDTO.code}"
                    )
                    CountryItem("", "", "", R.drawable.gallaza_flag_black_border, "")
                }
            }
            .toCollection(ArrayList())

        // The DTO list is copied so appending leaves it unchanged, and null becomes an empty list;
        // for example two models become those two followed by CAPTURE, while an empty or null
        // order stays empty and the notifier is not called.
        val documentRotationOrder = partnerInfoDTO.documentRotationOrder?.toMutableList() ?: arrayListOf()
        // A non-empty rotation order always ends with the capture step
        if (documentRotationOrder.isNotEmpty()) {
            documentRotationOrder.add(JalnoTixDetectionModelEnum.CAPTURE)
            CaptureStepNotifier.onCaptureStepAdded()
        }

        // Most flags map null to false, but showDocumentSelection, isSdkWhiteLabeled,
        // isSdkFullCustomization and logSentry default to true, and the third positional argument
        // is always false. A null scanRef becomes an empty string, and a null environment becomes
        // PRODUCTION, while any string that is not an EnvironmentEnum name makes valueOf throw
        // IllegalArgumentException. hasRotationOrder is read from the DTO, so it is true exactly
        // when the model list received CAPTURE.
        val partnerInfo = PartnerInfo(
            canUpload = if (partnerInfoDTO.canUpload != null) partnerInfoDTO.canUpload == true else false,
            zoomLiveliness = if (partnerInfoDTO.zoomLiveliness != null) partnerInfoDTO.zoomLiveliness == true else false,
            false,
            recordIdentification = if (partnerInfoDTO.recordIdentification != null) partnerInfoDTO.recordIdentification == true else false,
            isShowDocumentSelection = if (partnerInfoDTO.showDocumentSelection != null) partnerInfoDTO.showDocumentSelection == true else true,

            personalisation = partnerInfoDTO.personalisation
                ?: Personalisation(false, true, "support@vendor.example", false, null),
            reviewSuccessful = partnerInfoDTO.reviewSuccessful == true,
            reviewFailed = partnerInfoDTO.reviewFailed == true,
            showInstruction = partnerInfoDTO.showInstruction == true,
            skipCountrySelection = partnerInfoDTO.skipCountrySelection == true,
            skipDocumentOnboarding = partnerInfoDTO.skipDocumentOnboarding == true,
            skipDocumentSelection = partnerInfoDTO.skipDocumentSelection == true,
            nfcRequired = partnerInfoDTO.nfc_required == true,
            providerSelectionRequired = partnerInfoDTO.checkMiralia == true,
            waitForStepUpload = partnerInfoDTO.waitForStepUpload == true,
            shouldDetectFace = partnerInfoDTO.detectionTypes?.contains("FACE") == true,
            shouldDetectEyes = partnerInfoDTO.detectionTypes?.contains("EYES") == true,
            isSdkWhiteLabeled = partnerInfoDTO.isSdkWhiteLabeled ?: true,
            isSdkFullCustomization = partnerInfoDTO.isSdkFullCustomization ?: true,
            locale = partnerInfoDTO.locate,
            autoCaptureDocuments = partnerInfoDTO.autoCaptureTypes?.contains(
                "DOCUMENT"
            ) == true,
            scanRef = partnerInfoDTO.scanRef ?: "",
            isQuestionnaireRequired = partnerInfoDTO.questionnaireRequired == true,
            environment = EnvironmentEnum.valueOf(partnerInfoDTO.environment ?: "PRODUCTION"),
            hasRotationOrder = !partnerInfoDTO.documentRotationOrder.isNullOrEmpty(),
            jalnoTixModels = documentRotationOrder,
            logSentry = partnerInfoDTO.logSentry ?: true,
            nfcOptional = partnerInfoDTO.nfc_optional == true,
            checkExternalCapture = partnerInfoDTO.checkExternalCapture == true,
            canUseMobileApp = partnerInfoDTO.canUseMobileApp == true,
            checkBlurAndGlareMobile = partnerInfoDTO.checkBlurAndGlareMobile == true,
            autoFaceCapture = partnerInfoDTO.autoCaptureTypes?.contains(
                "FACE"
            ) == true,
            bannedIpLocation = partnerInfoDTO.bannedIpLocation,
            bankVerificationEnabled = partnerInfoDTO.bankVerificationEnabled == true,
            emailVerificationRequired = partnerInfoDTO.emailVerificationRequired == true,
            phoneVerificationRequired = partnerInfoDTO.phoneVerificationRequired == true,
            isPartnerSecure = partnerInfoDTO.isPartnerSecure == true
        )

        // The country passed on is null when either the geoip part or its country is null.
        return InitialLoadingData(
            docTypes,
            partnerInfo,
            countryItemList,
            CountryCode(second?.country),
        )
    }
}
