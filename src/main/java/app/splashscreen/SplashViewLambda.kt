/*
 * Acts as a one-argument callback whose behaviour is picked by switchId: 0 treats the owner as a
 * SplashFragment and the argument as InitialLoadingData, and any other value treats the owner as a
 * DocumentCameraPreviewFragment and ignores the argument. The splash branch applies partner
 * settings and resolves the locale. It then copies dependencies from the view model's diProvider
 * into the view model and its delegates, and builds an UploadManager and a DocumentFileUploader.
 * Last, it chooses between loading the next step and posting navigation directly. The camera
 * branch resets camera views, marks the camera unavailable and opens a file-type dialog, a
 * document picker or an image picker, depending on the current step and the fragment's paused and
 * started flags.
 */
package app.splashscreen

import androidx.lifecycle.lifecycleScope
import com.jalvolia.sdk.JalvoLiaSessionStatus
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaUserFlowController
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.api.versioning.SdkVersionManager
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.networking.Resource
import com.gallaza.gallazaSdk.garvelio.data.models.InternalManualIdentificationStatus
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import identity.country.CountryStep
import dialogs.DialogFactory
import files.DocumentFileUploader
import files.DocumentFileValidator
import holders.IdenfySettingsHolderFactory
import info.SdkInfo
import io.p100.app.R
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import app.ui.appbar.GallazaAppBarFragmentAlt
import loadingdata.InitialLoadingData
import pickers.FilePickers
import app.sydevio.DocumentCameraFragment
import app.sydevio.DocumentCameraPreviewFragment
import identity.steps.toSingleStep
import state.IdentificationStateHolder
import app.flow4.Step2.TextStep
import upload.UploadManager
import viewmodels.FlowViewModelLambda

/**
 * switchId is fixed at construction, and invoke branches on it on every call, so one instance
 * always runs the same branch.
 */
class SplashViewLambda (
    private val owner: GallazaAppBarFragmentAlt,
    private val switchId: Int,
)
    : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (switchId) {
            0 -> {
                // The casts must match branch 0; a different owner or argument type throws
                // ClassCastException here, before any state changes.
                val splashFragment = owner as SplashFragment
                val initialLoadingData = p1 as InitialLoadingData
                val partnerInfo = initialLoadingData.partnerInfo
                // Sentry is set up only when partner info asks for it, and the cast assumes the
                // activity is a DIProvidingBaseActivity; a null activity makes the cast throw.
                if (partnerInfo.logSentry) {
                    (splashFragment.activity as DIProvidingBaseActivity).setupSentry()
                }
                if (partnerInfo.checkBlurAndGlareMobile) {
                    // Nothing is launched if the activity is null at this point; the check itself
                    // runs later, inside a coroutine on the activity's lifecycle scope.
                    splashFragment.activity?.lifecycleScope?.launch {
                        val activity = splashFragment.activity
                        // The activity is re-read inside the coroutine and type-checked rather
                        // than cast, so a different activity type is skipped;
                        // blurGlareDetectionManager may be null, and then nothing runs.
                        if (activity is DIProvidingBaseActivity) {
                            activity.blurGlareDetectionManager?.checkBlurAndGlare()
                        }
                    }
                }
                val iVar = splashFragment.gallazaMainViewModel
                // The shared SdkInfo is created on first use, so the !! on the next line holds.
                if (SdkInfo.instance == null) {
                    SdkInfo.instance = SdkInfo()
                }
                val sdkInfo = SdkInfo.instance!!
                val versionAndFlavor = SdkVersionManager.getVersionAndFlavor()
                // Stores the version and flavor under the "Info" key, replacing any earlier entry.
                sdkInfo.infoMap["Info"] = versionAndFlavor
                val gallazaSettings = iVar.gallazaSettings
                // A locale already selected in settings wins over the partner's. Otherwise, the
                // partner locale is copied into settings so later reads see it. Example:
                // selectedLocale is null and the partner locale is set, so settings take the
                // partner locale and the custom locale flag is raised.
                var locale = partnerInfo.locale
                if (gallazaSettings.selectedLocale != null) {
                    locale = gallazaSettings.selectedLocale!!
                } else {
                    gallazaSettings.selectedLocale = partnerInfo.locale
                }
                // The custom locale flag is raised only when either source yielded a non-null
                // locale.
                if (locale != null) {
                    iVar.localeSettings.customLocaleEnabled.setValue(Event(true))
                }
                // The loading data is stored before the wiring below, and the final navigation
                // step reads it back with !!.
                iVar.initialLoadingData = initialLoadingData
                val gallazaSettings2 = iVar.gallazaSettings
                val countryByIp = initialLoadingData.countryByIp
                // The country code comes from the IP-based lookup carried in the loading data, not
                // from the countries list.
                iVar.gallazaInternalSettings.countryCode = countryByIp
                iVar.gallazaLoggingHandler.setPartnerInfo(partnerInfo)
                // When a last-opened fragment is recorded, it is logged under the ERROREVENT tag,
                // right after the handler receives partner info.
                if (iVar.gallazaLoggingHandler.lastOpenedFragment != null) {
                    val gallazaLoggingHandler = iVar.gallazaLoggingHandler
                    val name = GallazaLoggingTypeEnum.ERROREVENT.tag
                    val lastOpenedFragment = iVar.gallazaLoggingHandler.lastOpenedFragment!!
                    gallazaLoggingHandler.logEvent(name, lastOpenedFragment)
                }
                val sharedConfig = iVar.diProvider.sessionModule()
                val textProvider = iVar.textProvider()
                val countriesList = initialLoadingData.countriesList
                // The settings holder must be set before the UploadManager, the
                // DocumentFileValidator and the view model's settingsHolder below read it back
                // from the session module.
                sharedConfig.settingsHolder = IdenfySettingsHolderFactory(gallazaSettings2, textProvider, partnerInfo, countriesList)

                // sessionModule() is called again here and later. The wiring relies on it
                // returning the module that received settingsHolder above.
                val sessionModule = iVar.diProvider.sessionModule()
                val storeIdentificationSessionData = iVar.diProvider.storeIdentificationSessionData()
                val backgroundUploadingDataSource = iVar.diProvider.backgroundUploadingDataSource
                // loggingContainer and apiContainer are both the same diProvider, each named after
                // the member read from it.
                val loggingContainer = iVar.diProvider
                val apiContainer = iVar.diProvider
                val rxJavaUtils = iVar.diProvider.coroutineProvider
                val fileUtils = iVar.fileUtils()
                val gallazaInternalLoggingHandlerUseCase = loggingContainer.loggingHandler
                val apiServiceProvider = apiContainer.apiServiceProvider
                val service: APIService = apiServiceProvider.apiService
                val settingsHolder = sessionModule.settingsHolder
                // The manager is stored on the session module, so the upload delegate and the
                // DocumentFileUploader below share this one instance.
                sessionModule.uploadManager = UploadManager(storeIdentificationSessionData, backgroundUploadingDataSource, gallazaInternalLoggingHandlerUseCase, service, rxJavaUtils, settingsHolder, fileUtils)

                val uploadManager = iVar.diProvider.sessionModule().uploadManager
                val uploadDelegate = iVar.uploadDelegate
                // The upload delegate gets the manager only after it exists; reordering these
                // lines would hand it a stale or null manager.
                uploadDelegate.uploadManager = uploadManager
                uploadDelegate.fileTypeValidator = iVar.diProvider.fileTypeValidator
                val sessionData = iVar.diProvider.storeIdentificationSessionData()
                iVar.storeIdentificationSessionData = sessionData
                // Session data may be null, and then no logging handler is attached; the
                // IdentificationStateHolder construction below uses !! on it and would throw.
                sessionData?.attachLoggingHandler(iVar.gallazaLoggingHandler)
                iVar.identificationStatusUseCase = iVar.diProvider.identificationStatusUseCase
                iVar.identificationStatusObserver = iVar.diProvider.identificationStatusObserver
                uploadDelegate.uploadFileMapper = iVar.diProvider.uploadFileMapper
                val documentStepsProvider = iVar.diProvider.documentStepsProvider
                val stepsDelegate = iVar.stepsDelegate
                stepsDelegate.documentStepsProvider = documentStepsProvider
                iVar.documentTypeValidator = iVar.diProvider.documentTypeValidator
                iVar.faceAuthenticationUseCase = iVar.diProvider.faceAuthenticationUseCase
                iVar.documentStepsUseCase = iVar.diProvider.documentStepsUseCase
                iVar.documentFlowHandler = iVar.diProvider.documentFlowHandler
                val cameraSessionStore = iVar.diProvider.cameraSessionStore
                val documentDelegate = iVar.documentDelegate
                documentDelegate.cameraSessionStore = cameraSessionStore
                // Only triggers the lazy creation; the instance is not kept here.
                iVar.diProvider.locationUseCase
                iVar.storeDocumentAnalyzationData = iVar.diProvider.documentAnalyzationStore
                iVar.addressVerificationUseCase = iVar.diProvider.addressVerificationUseCase
                // This reads back the settings holder built from gallazaSettings2, text provider,
                // partner info and countries; the result delegate and document delegate receive it
                // later in this branch.
                iVar.settingsHolder = iVar.diProvider.sessionModule().settingsHolder
                val questionnaireUseCase = iVar.diProvider.questionnaireUseCase
                val questionnaireDelegate = iVar.questionnaireDelegate
                questionnaireDelegate.questionnaireUseCase = questionnaireUseCase
                questionnaireDelegate.questionnaireAnswersUseCase = iVar.diProvider.questionnaireAnswersUseCase
                val documentSelectionUseCase = iVar.diProvider.documentSelectionUseCase
                val documentSelectionDelegate = iVar.documentSelectionDelegate
                documentSelectionDelegate.documentSelectionUseCase = documentSelectionUseCase
                iVar.phoneVerificationUseCase = iVar.diProvider.phoneVerificationUseCase
                iVar.phoneCodeVerificationUseCase = iVar.diProvider.phoneCodeVerificationUseCase
                iVar.uploadStatusUseCase = iVar.diProvider.uploadStatusUseCase

                val fileContainer = iVar.diProvider
                val fileSettingsHolder = fileContainer.sessionModule().settingsHolder
                val fileLoggingHandler = fileContainer.loggingHandler
                // The validator and uploader use the upload manager created above, so this block
                // must stay after that assignment.
                val documentFileValidator = DocumentFileValidator(fileSettingsHolder, fileLoggingHandler)
                val fileUploadManager = fileContainer.sessionModule().uploadManager
                // The uploader receives the application context rather than the fragment's
                // activity.
                val applicationContext = fileContainer.context.applicationContext
                iVar.documentFileUploader = DocumentFileUploader(documentFileValidator, fileUploadManager, fileLoggingHandler, applicationContext)

                iVar.nfcReadingUseCase = iVar.diProvider.nfcReadingUseCase
                iVar.nfcDataUseCase = iVar.diProvider.nfcDataUseCase
                iVar.addressConfirmationUseCase = iVar.diProvider.addressConfirmationUseCase
                uploadDelegate.partialUploadUseCase = iVar.diProvider.partialUploadUseCase
                iVar.faceMatchUseCase = iVar.diProvider.faceMatchUseCase
                iVar.additionalStepsUseCase = iVar.diProvider.additionalStepsUseCase
                iVar.faceVerificationUseCase = iVar.diProvider.faceVerificationUseCase
                iVar.consentUseCase = iVar.diProvider.consentUseCase
                iVar.languageUseCase = iVar.diProvider.languageUseCase
                iVar.languageSelectionUseCase = iVar.diProvider.languageSelectionUseCase
                iVar.translationsUseCase = iVar.diProvider.translationsUseCase
                iVar.consentStatusUseCase = iVar.diProvider.consentStatusUseCase
                iVar.videoCallUseCase = iVar.diProvider.videoCallUseCase
                iVar.consentSubmissionUseCase = iVar.diProvider.consentSubmissionUseCase
                // The result delegate takes the view model's settingsHolder, which was assigned
                // from the session module earlier; moving this line above that assignment would
                // pass the older value.
                iVar.resultDelegate().settingsHolder = iVar.settingsHolder
                iVar.amlCheckUseCase = iVar.diProvider.amlCheckUseCase
                iVar.amlResultUseCase = iVar.diProvider.amlResultUseCase
                iVar.sydeVioUseCase = iVar.diProvider.sydeVioUseCase
                iVar.sydeVioResultUseCase = iVar.diProvider.sydeVioResultUseCase
                iVar.selfieUseCase = iVar.diProvider.selfieUseCase
                iVar.selfiePreviewUseCase = iVar.diProvider.selfiePreviewUseCase
                iVar.selfieSettingsUseCase = iVar.diProvider.selfieSettingsUseCase

                // A Single result carries a country whose code is reported at once as the issuing
                // country, both to the flow controller and to the session data; NoStep changes
                // nothing.
                val countrySelection = countriesList.toSingleStep()
                when (countrySelection) {
                    is CountryStep.Single -> {
                        GallazaUserFlowController.onIssuingCountrySelected(countrySelection.country.code)
                        iVar.storeIdentificationSessionData?.onIssuingCountrySelected()
                    }
                    CountryStep.NoStep -> {}
                }
                // Both !! assert that settingsHolder and session data were set above; a null
                // session data from diProvider throws here.
                documentDelegate.identificationStateHolder = IdentificationStateHolder(gallazaSettings2, iVar.settingsHolder!!, iVar.storeIdentificationSessionData!!)
                val documentSettingsHolder = iVar.settingsHolder!!
                val documentProvider = iVar.diProvider.viewState.documentRepository
                val storeDocumentAnalyzationData = iVar.storeDocumentAnalyzationData
                val gallazaInternalSettings = iVar.gallazaInternalSettings
                documentDelegate.settingsHolder = documentSettingsHolder
                documentDelegate.documentProvider = documentProvider
                documentDelegate.storeDocumentAnalyzationData = storeDocumentAnalyzationData
                documentDelegate.gallazaInternalSettings = gallazaInternalSettings
                iVar.countries.value = countriesList

                // Checks whether the JalvoLia liveness SDK is present on the classpath.
                val livenessSdkIntegrated = if (partnerInfo.useZoomIdCheck) {
                    try {
                        // Only referencing the enum entry forces its class to load; the value
                        // itself is unused.
                        JalvoLiaSessionStatus.NON_PRODUCTION_MODE_KEY_INVALID
                        true
                    } catch (e: ClassNotFoundException) {
                        // Either error means the SDK classes are absent, so the check yields
                        // false.
                        false
                    } catch (e: NoClassDefFoundError) {
                        false
                    }
                } else {
                    // Without the zoom ID check the SDK is not needed, so it counts as integrated
                    // and no error is raised.
                    true
                }
                // The error goes to errorHandler with a null first argument; the branch does not
                // return and still proceeds to navigation.
                if (!livenessSdkIntegrated) {
                    iVar.errorHandler.handleError(null, Throwable("LIVENESS_SDK_NOT_INTEGRATED"))
                }

                // The view model is re-read from the fragment and used for the remaining decision.
                val viewModel = splashFragment.gallazaMainViewModel
                val result = viewModel.diProvider.configStore.sessionSource.identificationResult
                // Loading proceeds only when toSingleStep is not NoStep, the result is neither
                // auto- nor manually suspected, and manual identification is INACTIVE. Example: a
                // Single country, no suspicion and INACTIVE status take the inner branch; any
                // suspicion skips to the posted navigation.
                if (countriesList.toSingleStep() != CountryStep.NoStep && !result.suspectedIdentificationStatus.autoSuspected && !result.suspectedIdentificationStatus.manualSuspected && result.manualIdentificationStatus == InternalManualIdentificationStatus.INACTIVE) {
                    if (partnerInfo.smartEngines) {
                        // With smartEngines, a string is requested for the first country's code,
                        // and a FlowViewModelLambda with switch 1 receives the reply.
                        viewModel.getSmartEnginesFileUseCase.requestString(countriesList.first().code, FlowViewModelLambda(viewModel, 1))
                    } else {
                        // Otherwise, the stored loading data goes straight to
                        // handleInitialLoadingData; the !! depends on the assignment made earlier
                        // in this branch.
                        viewModel.handleInitialLoadingData(viewModel.initialLoadingData!!)
                    }
                } else {
                    // This skips loading and posts a success Resource that carries the stored
                    // loading data.
                    viewModel.navigationState.postValue(Resource.success(viewModel.initialLoadingData))
                }
            }
            else -> {
                // The cast throws if a non-zero switchId is paired with another fragment type.
                val documentCameraPreviewFragment = owner as DocumentCameraPreviewFragment
                // Camera views are reset even when the fragment has no activity; every step after
                // this needs the activity.
                DocumentCameraFragment.resetCameraViews(documentCameraPreviewFragment)
                if (documentCameraPreviewFragment.activity != null) {
                    // The camera is marked unavailable and settingsState set to true before any
                    // dialog or picker opens.
                    documentCameraPreviewFragment.gallazaMainViewModel.isCameraAvailable = false
                    documentCameraPreviewFragment.gallazaMainViewModel.cameraDelegate.settingsState.value = true
                    (documentCameraPreviewFragment.activity as GallazaMainActivity).handleSDKActivityResultOkUseCase.setActive(false)
                    // A TextStep, while both paused and started, shows the file-type dialog, whose
                    // PDF and image choices go to the fragment's two click handlers; the dialog is
                    // kept in alertDialog.
                    if (documentCameraPreviewFragment.currentStep is TextStep && documentCameraPreviewFragment.isPaused && documentCameraPreviewFragment.isStarted) {
                        documentCameraPreviewFragment.alertDialog = DialogFactory.fileTypeDialogBuilder(documentCameraPreviewFragment.requireContext(), R.string.gallaza_document_camera_preview_session_view_details_upload_file_type_alert_title_v2_default, R.string.gallaza_document_camera_preview_session_view_details_upload_file_type_alert_description_v2_default, R.string.gallaza_document_camera_preview_session_view_details_upload_pdf_file_type_alert_title_v2_default, R.string.gallaza_document_camera_preview_session_view_details_upload_image_file_type_alert_title_v2_default, documentCameraPreviewFragment.onPdfTypeSelectedClick, documentCameraPreviewFragment.onImageTypeSelectedClick).create()
                        documentCameraPreviewFragment.alertDialog!!.show()
                    } else if (documentCameraPreviewFragment.currentStep is TextStep && documentCameraPreviewFragment.isPaused && !documentCameraPreviewFragment.isStarted) {
                        if (documentCameraPreviewFragment.gallazaMainViewModel.cameraSessionController != null) {
                            FilePickers.openDocumentPicker(documentCameraPreviewFragment.activity, 104)
                        }
                    } else if (documentCameraPreviewFragment.gallazaMainViewModel.cameraSessionController != null) {
                        FilePickers.openImagePicker(documentCameraPreviewFragment.activity, 103)
                    }
                }
            }
        }
    }
}
