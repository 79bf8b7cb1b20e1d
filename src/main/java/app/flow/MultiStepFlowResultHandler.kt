/*
 * Handles two kinds of result. Kind 0 shows or hides the privacy policy screen. Any other kind
 * turns an SdkConfig into a DocumentFlow and posts it to the document analysis view model as
 * Success, or posts Loading when the flow can't be built. The flow's step list is built in a fixed
 * order: config steps first, then an optional NFC step, then text steps. FRONT is then left out
 * only of the steps still waiting for images.
 */
package app.flow

import androidx.fragment.app.FragmentManager
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.navigation.domain.models.NFCOptionalFlowType
import app.documentdata.AdditionalStepPositionComparator
import app.documentdata.DocumentSessionDependencies
import app.flow4.DocumentFlow
import app.flow4.Step2 as DocumentStep
import app.flow4.DocumentTypeData
import app.flow4.SdkConfig
import app.flow4.UploadState
import app.gallaza.documents.DocumentTypeTitles
import documentstate.DocumentUpdateState
import app.ui.FragmentFinder
import io.p100.app.R
import java.util.Collections
import ui.privacypolicy.PrivacyPolicyFragment
import app.gallaza.viewmodel.DocumentAnalysisViewModel

class MultiStepFlowResultHandler(
    private val source: Any,
    private val callback: Any,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                // True replaces the container with a new privacy policy fragment, and false hides
                // an existing one found by tag.
                val mfaEnabled = result as Boolean
                if (mfaEnabled) {
                    val fragment = PrivacyPolicyFragment()
                    val fragmentManager = callback as FragmentManager
                    val transaction = FragmentTransactionFactory.create(fragmentManager,
                        R.anim.custom_fade_in,
                        R.anim.custom_fade_out
                    )
                    transaction.replace(
                        R.id.gallaza_coordinatorlayout_main_fragments_container,
                        fragment,
                        "PrivacyPolicyFragment"
                    )
                    transaction.commit()
                } else {
                    val fragment = FragmentFinder.findFragment(
                        (source as GallazaFlowNavigator).router,
                        callback as FragmentManager,
                        "PrivacyPolicyFragment"
                    )
                    if (fragment != null) {
                        FragmentTransactionFactory.create(
                            callback as FragmentManager,
                            R.anim.custom_fade_in,
                            R.anim.custom_fade_out
                        ).hide(fragment).commit()
                    }
                }
            }
            else -> {
                val sdkConfig = result as SdkConfig
                val sessionDeps = source as DocumentSessionDependencies
                val flowViewModel = callback as DocumentAnalysisViewModel
                val store = sessionDeps.storeDocumentAnalyzationData
                // Only a retry count of exactly 10 skips building and posts Loading, so any other
                // count, including one above 10, goes on.
                if (store.retryCount != 10) {
                    // The processing id is written before any validation, so it is kept even when
                    // the checks below fail and Loading is posted.
                    store.processingId = sdkConfig.code
                    val configuredSteps = mutableListOf<DocumentStep>()
                    for (stepName in sdkConfig.steps) {
                        configuredSteps.add(DocumentStep.SimpleStep(stepName))
                    }
                    val savedFlow = sessionDeps.storeIdentificationSessionData.getCurrentFlow()
                    var matchedDocType: DocumentTypeEnum? = null
                    // The label has to equal an enum value's toString exactly, and no match leaves
                    // the type null, which leads to Loading.
                    for (value in DocumentTypeEnum.values()) {
                        if (value.toString() == sdkConfig.label) {
                            matchedDocType = value
                            break
                        }
                    }
                    // savedFlow is only checked for null here. Empty steps, no saved flow or an
                    // unknown label all post Loading.
                    if (!sdkConfig.steps.isEmpty() && savedFlow != null && matchedDocType != null) {
                        val sessionStorage = sessionDeps.sessionStorage
                        // The reading flow is only a default: it is set when the config is enabled
                        // and no flow type has been chosen yet, and an existing choice is kept.
                        if (sdkConfig.enabled && (sessionStorage?.nfcFlowType == null) && sessionStorage != null) {
                            sessionStorage.nfcFlowType = NFCOptionalFlowType.NFC_READING
                        }
                        val partnerSettings = sessionStorage?.partnerInfo
                        // NFC step is added when the partner requires NFC or the optional NFC reading flow was chosen
                        val needsNfcStep = (
                                (sessionStorage != null &&
                                        partnerSettings != null &&
                                        partnerSettings.nfcRequired) ||
                                        (sessionStorage != null &&
                                                sessionStorage.partnerInfo?.nfcOptional == true &&
                                                sessionStorage.nfcFlowType == NFCOptionalFlowType.NFC_READING)
                                )
                        // NFC goes right after the config steps and before any text steps, for
                        // example steps FRONT, BACK with nfcRequired set become FRONT, BACK, NFC.
                        if (needsNfcStep) {
                            configuredSteps.add(
                                DocumentStep.SimpleStep(Step.NFC.jsonName)
                            )
                        }
                        val textStepSettings = sdkConfig.settings
                        if (!textStepSettings.isEmpty()) {
                            val orderedTextSteps = mutableListOf<DocumentStep>()
                            // One text step is built per settings key, in the map's iteration
                            // order, carrying that entry's texts and its settings, or empty ones
                            // if those are null.
                            for (stepKey in textStepSettings.keys) {
                                orderedTextSteps.add(
                                    DocumentStep.TextStep(
                                        stepKey,
                                        textStepSettings.getValue(stepKey).texts,
                                        textStepSettings.getValue(stepKey).settings.orEmpty()
                                    )
                                )
                            }
                            // The steps are sorted by position only when every entry has one and
                            // there are at least two, and otherwise the map order is kept.
                            if (DocumentStep.StepValidator.hasAllPositions(textStepSettings) && orderedTextSteps.size > 1) {
                                Collections.sort(orderedTextSteps, AdditionalStepPositionComparator<DocumentStep>())
                            }
                            configuredSteps.addAll(orderedTextSteps)
                        }
                        // FRONT is dropped only from the list still waiting for images, for
                        // example FRONT, BACK, NFC leaves BACK, NFC waiting, while the original
                        // steps and upload states keep all three.
                        val stepsWithoutFirstPhoto = mutableListOf<DocumentStep>()
                        for (step in configuredSteps) {
                            if (step.name != Step.FRONT.toString()) {
                                stepsWithoutFirstPhoto.add(step)
                            }
                        }
                        val filteredSteps = stepsWithoutFirstPhoto.toList()
                        val documentTypeLabel = DocumentTypeTitles.titleFor(matchedDocType, sessionDeps.context)
                        val documentTypeData = DocumentTypeData(
                            matchedDocType,
                            documentTypeLabel
                        )
                        val waitingForImages = filteredSteps.toMutableList()
                        val originalSteps = configuredSteps.toMutableList()
                        val uploadStates = mutableListOf<UploadState>()
                        // Every configured step, FRONT included, starts with its own
                        // WaitingToUpload state.
                        for (step in configuredSteps) {
                            uploadStates.add(UploadState.WaitingToUpload(step))
                        }
                        val documentFlow = DocumentFlow(
                            documentTypeData,
                            waitingForImages,
                            originalSteps,
                            uploadStates,
                            -1
                        )
                        documentFlow.originalSteps = configuredSteps.toMutableList()
                        flowViewModel.postDocumentAnalyzationState(
                            DocumentUpdateState.Success(documentFlow)
                        )
                    } else {
                        flowViewModel.postDocumentAnalyzationState(DocumentUpdateState.Loading)
                    }
                } else {
                    flowViewModel.postDocumentAnalyzationState(DocumentUpdateState.Loading)
                }
            }
        }
    }
}
