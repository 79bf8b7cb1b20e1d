/*
 * Renders the static camera onboarding screen of an OnboardingFragment from each current-step
 * update of the identification flow. For a non-null step it adjusts or replaces the step's
 * camera-session text and publishes it to the confirmation view model's titleState. It then picks
 * a screen title, a center image or instruction video, instruction lines and continue-button
 * labels from the step, partner settings and document type. These go into a
 * StaticCameraOnBoardingComposeViewResources object that is read back to fill the fragment's
 * header, title, center icon or video area and instruction list. Each update calls requireContext,
 * so the fragment must be attached.
 */
package app.confirmation

import android.net.Uri
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.gallaza.gallazaSdk.api.ui.StaticCameraOnBoardingComposeViewResources
import com.gallaza.gallazaSdk.features.confirmation.ui.state.CameraOnBoardingScreenButtonState
import com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel.OnBoardingButtonTitles
import com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel.OnBoardingCenterImageUIViewModel
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import identity.ui.IdentificationStepTextViewModel
import identity.ui.CurrentStepUIViewModel
import androidx.core.content.ContextCompat
import app.ui.capture.CaptureInstructionsProvider
import gallaza.steps.adapters.InstructionStepAdapter
import io.p100.app.R
import kotlinx.coroutines.launch

/**
 * Holds no state of its own; each update is rendered only from the fragment's view models and
 * views and from the value passed in.
 */
internal class CameraOnBoardingStateObserver(
    private val fragment: OnboardingFragment
) : Observer<CurrentStepUIViewModel?> {

    /**
     * Runs the whole render synchronously for one step value. identificationUserDetailsService and
     * currentDocumentStore.value are dereferenced with !! on every non-null update, so both must
     * be set before the first value arrives.
     */
    override fun onChanged(nullableCurrentStepViewModel: CurrentStepUIViewModel?) {
        // A null step leaves the screen as it is: nothing is published and no view is touched.
        if (nullableCurrentStepViewModel == null) return
        val titleViewModel = nullableCurrentStepViewModel.cameraSessionTitleV2
        // A StepTextDefined value is edited in place, changing only its resDescriptionFullPart,
        // and that same object is then published to titleState below, so anyone else holding it
        // sees the new description too.
        if (titleViewModel is IdentificationStepTextViewModel.StepTextDefined) {
            val currentStep = nullableCurrentStepViewModel.currentStep
            // Document front and back steps get a description chosen by whether the camera session
            // can auto-capture the document flow's current step; steps other than FRONT, BACK and
            // FACE keep whatever description they already had.
            if (currentStep == Step.FRONT.jsonName || currentStep == Step.BACK.jsonName) {
                val cameraCroppingViewModel = fragment.cameraSessionViewModel
                val currentDocumentFlow = fragment.gallazaMainViewModel.currentDocumentStore.value!!
                if (cameraCroppingViewModel.canAutoCapture(currentDocumentFlow.getCurrentStep())) {
                    titleViewModel.resDescriptionFullPart =
                        R.string.gallaza_document_camera_preview_session_view_information_auto_capture_description_v2
                } else {
                    titleViewModel.resDescriptionFullPart =
                        R.string.gallaza_document_camera_preview_session_view_information_description_v2
                }
            } else if (currentStep == Step.FACE.jsonName) {
                // Face steps always get the face camera description, with no auto-capture check.
                titleViewModel.resDescriptionFullPart =
                    R.string.gallaza_face_camera_preview_session_description_v2
            }
        } else if (titleViewModel is IdentificationStepTextViewModel.AdditionalStepTextDefined) {
            // An additional-step text is not edited but swapped for the title held in the main
            // state's current step state, so the screen follows that state; that value must be
            // non-null here.
            nullableCurrentStepViewModel.cameraSessionTitleV2 = fragment.gallazaMainViewModel
                .mainState.currentStepState.value!!.cameraSessionTitleV2
        }
        val vm = fragment.confirmationViewModel
        // Publishing here, before the resources object is built, matters: the header text below is
        // read back from this same titleState, so moving this later would show the previous step's
        // text.
        vm.titleState.value = nullableCurrentStepViewModel.cameraSessionTitleV2
        val userDetailsService = fragment.gallazaMainViewModel.identificationUserDetailsService
        val currentStep = nullableCurrentStepViewModel.currentStep
        // This number feeds the disabled continue label and the video setup; the !! makes a
        // missing user details service fail here, before any view is changed.
        val stepNumberToDisplay = vm.getStepNumber(currentStep, userDetailsService!!.partnerInfo)

        val title: String
        // FACE and LIVENESS share the face instructions title. Every other step, including unknown
        // ones, gets the document title, switched to the trusted-partner wording when NFC is
        // allowed for the step.
        if (currentStep != Step.FACE.jsonName && currentStep != Step.LIVENESS.jsonName) {
            val titleRes: Int
            if (userDetailsService != null && userDetailsService.isNfcStepAllowed(currentStep)) {
                titleRes =
                    R.string.gallaza_camera_static_onboarding_view_instructions_trusted_partner_title
            } else {
                titleRes = R.string.gallaza_camera_static_onboarding_view_instructions_title
            }
            title = fragment.getString(titleRes)
        } else {
            title = fragment.getString(R.string.gallaza_camera_static_onboarding_view_face_instructions_title)
        }
        val context = fragment.requireContext()
        val currentDocumentFlow = fragment.gallazaMainViewModel.currentDocumentStore.value!!
        val isFaceStep = currentStep == Step.FACE.jsonName

        val image: OnBoardingCenterImageUIViewModel
        var imageRes: Int
        // FACE and FRONT show a video when partnerInfo.showInstruction is set and a static
        // drawable otherwise; BACK and any other step always show a drawable.
        if (isFaceStep) {
            val partnerInfo = userDetailsService.partnerInfo
            if (partnerInfo.showInstruction) {
                val uri: Uri
                val stepNumber: Int
                val nfcStep: String
                val nfc: Boolean
                // With zoomLiveliness the face video is the second face instruction clip and is
                // tagged with the LIVENESS step name instead of FACE; the step number still comes
                // from the current step.
                if (partnerInfo.zoomLiveliness) {
                    uri = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.gallaza_face_check_instruction_video_2_v2)
                    stepNumber = vm.getStepNumber(currentStep, partnerInfo)
                    nfcStep = Step.LIVENESS.jsonName
                    nfc = userDetailsService.isNfcStepAllowed(currentStep)
                    image = OnBoardingCenterImageUIViewModel.DocumentVideo(uri, stepNumber, nfcStep, nfc)
                } else {
                    uri = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.gallaza_face_check_instruction_video_v2)
                    stepNumber = vm.getStepNumber(currentStep, partnerInfo)
                    nfc = userDetailsService.isNfcStepAllowed(currentStep)
                    image = OnBoardingCenterImageUIViewModel.DocumentVideo(uri, stepNumber, currentStep, nfc)
                }
            } else {
                image = OnBoardingCenterImageUIViewModel.DocumentImage(R.drawable.gallaza_ic_face_step_v2, currentStep)
            }
        } else if (currentStep == Step.FRONT.jsonName) {
            val partnerInfo = userDetailsService.partnerInfo
            if (partnerInfo.showInstruction) {
                // Both branches build a video for the front step and differ only in the raw clip;
                // the NFC flag passed along is true exactly in the first branch.
                image = when (userDetailsService.isNfcStepAllowed(currentStep)) {
                    true -> {
                        val uri = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.gallaza_nfc_onboarding_instruction_video_v2)
                        val stepNumber = vm.getStepNumber(currentStep, partnerInfo)
                        val nfc = userDetailsService.isNfcStepAllowed(currentStep)
                        OnBoardingCenterImageUIViewModel.DocumentVideo(uri, stepNumber, currentStep, nfc)
                    }

                    false -> {
                        val uri = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.gallaza_camera_onboarding_instruction_video_v2)
                        val st = vm.getStepNumber(currentStep, partnerInfo)
                        val nfc = userDetailsService.isNfcStepAllowed(currentStep)
                        OnBoardingCenterImageUIViewModel.DocumentVideo(uri, st, currentStep, nfc)
                    }
                }
            } else {
                // Front images per document type. The when has no else branch, so every
                // DocumentTypeEnum constant needs an entry here and in the back-side table.
                // Several types share art: PAN_CARD and AADHAAR reuse the ID card front image.
                imageRes = when (currentDocumentFlow.documentTypeData.enum) {
                    DocumentTypeEnum.NATIONAL_PASSPORT ->
                        R.drawable.gallaza_ic_documents_type_selection_national_passport_v2

                    DocumentTypeEnum.ID_CARD, DocumentTypeEnum.OLD_ID_CARD ->
                        R.drawable.gallaza_ic_documents_type_selection_id_card_v2

                    DocumentTypeEnum.RESIDENCE_PERMIT ->
                        R.drawable.gallaza_ic_documents_type_selection_residence_permit_v2

                    DocumentTypeEnum.VISA ->
                        R.drawable.gallaza_ic_documents_type_selection_visa_v2

                    DocumentTypeEnum.BORDER_CROSSING ->
                        R.drawable.gallaza_ic_documents_type_selection_border_crossing_v2

                    DocumentTypeEnum.ASYLUM ->
                        R.drawable.gallaza_ic_documents_type_selection_asylum_v2

                    DocumentTypeEnum.PROVISIONAL_DRIVER_LICENSE ->
                        R.drawable.gallaza_ic_documents_type_selection_provisional_driver_license_v2

                    DocumentTypeEnum.DRIVER_LICENSE ->
                        R.drawable.gallaza_ic_documents_type_selection_driver_license_v2

                    DocumentTypeEnum.PASSPORT ->
                        R.drawable.gallaza_ic_documents_type_selection_passport_front_v2

                    DocumentTypeEnum.BANK_ID_SE ->
                        R.drawable.gallaza_ic_documents_type_selection_bank_id_se_v2

                    DocumentTypeEnum.OTHER ->
                        R.drawable.gallaza_ic_documents_type_selection_other_v2

                    DocumentTypeEnum.PAN_CARD ->
                        R.drawable.gallaza_ic_documents_type_selection_id_card_v2

                    DocumentTypeEnum.AADHAAR ->
                        R.drawable.gallaza_ic_documents_type_selection_id_card_v2

                    DocumentTypeEnum.VOTER_CARD ->
                        R.drawable.gallaza_ic_documents_type_selection_voter_card_v2

                    DocumentTypeEnum.TRAVEL_CARD ->
                        R.drawable.gallaza_ic_documents_type_selection_national_travel_card_v2

                    DocumentTypeEnum.PHOTO_CARD ->
                        R.drawable.gallaza_ic_documents_type_selection_national_photo_card_v2

                    DocumentTypeEnum.MILITARY_CARD ->
                        R.drawable.gallaza_ic_documents_type_selection_military_card_v2

                    DocumentTypeEnum.PROOF_OF_AGE_CARD ->
                        R.drawable.gallaza_ic_documents_type_selection_proof_of_age_document_v2

                    DocumentTypeEnum.DIPLOMATIC_ID ->
                        R.drawable.gallaza_ic_documents_type_diplomatic_id_card_v2

                    DocumentTypeEnum.ADDRESS_CARD ->
                        R.drawable.gallaza_ic_documents_type_selection_address_card_v2

                    DocumentTypeEnum.SOCIAL_SECURITY_CARD ->
                        R.drawable.gallaza_ic_documents_type_selection_social_security_card_v2

                    DocumentTypeEnum.WORK_PERMIT ->
                        R.drawable.gallaza_ic_documents_type_selection_work_permit_v2
                }
                image = OnBoardingCenterImageUIViewModel.DocumentImage(imageRes, currentStep)
            }
        } else if (currentStep == Step.BACK.jsonName) {
            // Back-side images per document type, used whether or not showInstruction is set.
            // Types with a distinct reverse map to a back drawable, others reuse their front art;
            // ADDRESS_CARD switches to the ID card back here, and PASSPORT uses the plain passport
            // image while its front uses passport_front.
            imageRes = when (currentDocumentFlow.documentTypeData.enum) {
                DocumentTypeEnum.NATIONAL_PASSPORT ->
                    R.drawable.gallaza_ic_documents_type_selection_national_passport_v2

                DocumentTypeEnum.ID_CARD,
                DocumentTypeEnum.ADDRESS_CARD,
                DocumentTypeEnum.OLD_ID_CARD ->
                    R.drawable.gallaza_ic_documents_type_selection_id_card_back_v2

                DocumentTypeEnum.RESIDENCE_PERMIT ->
                    R.drawable.gallaza_ic_documents_type_selection_residence_permit_back_v2

                DocumentTypeEnum.VISA ->
                    R.drawable.gallaza_ic_documents_type_selection_visa_v2

                DocumentTypeEnum.BORDER_CROSSING ->
                    R.drawable.gallaza_ic_documents_type_selection_border_crossing_v2

                DocumentTypeEnum.ASYLUM ->
                    R.drawable.gallaza_ic_documents_type_selection_asylum_v2

                DocumentTypeEnum.PROVISIONAL_DRIVER_LICENSE ->
                    R.drawable.gallaza_ic_documents_type_selection_provisional_driver_license_back_v2

                DocumentTypeEnum.DRIVER_LICENSE ->
                    R.drawable.gallaza_ic_documents_type_selection_driver_license_back_v2

                DocumentTypeEnum.PASSPORT ->
                    R.drawable.gallaza_ic_documents_type_selection_passport_v2

                DocumentTypeEnum.BANK_ID_SE ->
                    R.drawable.gallaza_ic_documents_type_selection_bank_id_se_v2

                DocumentTypeEnum.OTHER ->
                    R.drawable.gallaza_ic_documents_type_selection_other_v2

                DocumentTypeEnum.PAN_CARD ->
                    R.drawable.gallaza_ic_documents_type_selection_id_card_back_v2

                DocumentTypeEnum.AADHAAR ->
                    R.drawable.gallaza_ic_documents_type_selection_id_card_back_v2

                DocumentTypeEnum.VOTER_CARD ->
                    R.drawable.gallaza_ic_documents_type_selection_voter_card_v2

                DocumentTypeEnum.TRAVEL_CARD ->
                    R.drawable.gallaza_ic_documents_type_selection_national_travel_card_v2

                DocumentTypeEnum.PHOTO_CARD ->
                    R.drawable.gallaza_ic_documents_type_selection_national_photo_card_v2

                DocumentTypeEnum.MILITARY_CARD ->
                    R.drawable.gallaza_ic_documents_type_selection_military_card_v2

                DocumentTypeEnum.PROOF_OF_AGE_CARD ->
                    R.drawable.gallaza_ic_documents_type_selection_proof_of_age_document_v2

                DocumentTypeEnum.DIPLOMATIC_ID ->
                    R.drawable.gallaza_ic_documents_type_diplomatic_id_card_v2

                DocumentTypeEnum.SOCIAL_SECURITY_CARD ->
                    R.drawable.gallaza_ic_documents_type_selection_social_security_card_back_v2

                DocumentTypeEnum.WORK_PERMIT ->
                    R.drawable.gallaza_ic_documents_type_selection_work_permit_back_v2
            }
            image = OnBoardingCenterImageUIViewModel.DocumentImage(imageRes, currentStep)
        } else {
            // Steps other than FACE, FRONT and BACK, LIVENESS among them, fall back to one generic
            // document image.
            imageRes = R.drawable.ic_gallaza_ic_onboarding_other_document_image
            image = OnBoardingCenterImageUIViewModel.DocumentImage(imageRes, currentStep)
        }
        val ctx = fragment.requireContext()
        val liveliness = userDetailsService.partnerInfo.zoomLiveliness
        // The NFC flag for the instruction lines comes from the main view model's current step,
        // not from the step in this update, and that call must not return null.
        val isNfc =
            (if (userDetailsService != null) (userDetailsService.isNfcStepAllowed(fragment.gallazaMainViewModel.currentStep()!!)) else (false))
        val instructions = CaptureInstructionsProvider.buildInstructions(
            ctx,
            currentStep,
            liveliness,
            isNfc
        )
        // The disabled label carries a "**x**" placeholder replaced by the step number: with step
        // number 2, every "**x**" in the string becomes "2".
        val continueDisabled = fragment.getString(R.string.gallaza_camera_onboarding_view_continue_disabled_button_title_v2)
            .replace("**x**", stepNumberToDisplay.toString())
        val continueEnabled = fragment.getString(R.string.gallaza_camera_onboarding_view_continue_button_title_v2)
        val buttonTitles = OnBoardingButtonTitles(continueDisabled, continueEnabled)
        // Gathers the screen content; the last argument is an action that calls
        // OnboardingFragment.startZoomLiveness for this fragment when invoked.
        val data = StaticCameraOnBoardingComposeViewResources(
            vm.titleState,
            image,
            title,
            instructions,
            buttonTitles,
            { OnboardingFragment.startZoomLiveness(fragment) }
        )
        // data.title is the titleState published above, so this reads back the step text set
        // during this same update.
        var stepText = data.title.value
        if (stepText is IdentificationStepTextViewModel.AdditionalStepTextDefined) {
            // AdditionalStepTextDefined passes its resource ids straight to setText, while
            // StepTextDefined resolves them to strings first; a StepTextNotDefined value leaves
            // both header texts unchanged.
            fragment.instructionsHeaderTitle.setText(stepText.resTitle)
            fragment.instructionsHeaderDescription.setText(stepText.resDescriptionFullPart)
        } else if (stepText is IdentificationStepTextViewModel.StepTextDefined) {
            fragment.instructionsHeaderTitle
                .setText(fragment.getString(stepText.resTitle))
            fragment.instructionsHeaderDescription
                .setText(fragment.getString(stepText.resDescriptionFullPart))
        } else if (stepText is IdentificationStepTextViewModel.StepTextNotDefined) {
        }
        val titleV = fragment.instructionsTitle
        // If the instructions title view is null, the computed title is simply not shown.
        titleV?.setText(data.instructionDescriptionsTitle)

        val documentCenterImageUiViewModel = data.documentCenterImageUiViewModel
        // Exactly one of the center icon and the video layout is made visible per update;
        // INVISIBLE rather than GONE keeps the hidden one's space in the layout.
        if (documentCenterImageUiViewModel is OnBoardingCenterImageUIViewModel.DocumentImage) {
            val imageView = fragment.centerOnBoardingIcon
            imageView?.setImageDrawable(
                ContextCompat.getDrawable(
                    fragment.requireContext(),
                    documentCenterImageUiViewModel.resId
                )
            )
            // With a static image the continue button is enabled at once, wrapped in an Event; the
            // video branch does not set buttonState itself.
            val enabledState: CameraOnBoardingScreenButtonState =
                CameraOnBoardingScreenButtonState.Enabled
            fragment.confirmationViewModel.buttonState.value = Event(enabledState)
            fragment.centerOnBoardingIcon?.setVisibility(View.VISIBLE)
            val videoLayout = fragment.videoLayout
            videoLayout?.setVisibility(View.INVISIBLE)
        } else if (documentCenterImageUiViewModel is OnBoardingCenterImageUIViewModel.DocumentVideo) {
            // The video setup runs as a coroutine tied to the fragment's lifecycle and gets the
            // same step number used in the continue label.
            fragment.lifecycleScope.launch {
                SetupViewCoroutine(
                    fragment,
                    stepNumberToDisplay
                )()
            }
            // The list items are built with the same arguments as the instruction lines in data,
            // then copied into an ArrayList for the adapter.
            val onboardingItems =
                CaptureInstructionsProvider.buildInstructions(
                    fragment.requireContext(),
                    nullableCurrentStepViewModel.currentStep,
                    userDetailsService.partnerInfo.zoomLiveliness,
                    if (userDetailsService != null) (userDetailsService.isNfcStepAllowed(fragment.gallazaMainViewModel.currentStep()!!)) else (false)
                )
            val instructionAdapter =
                InstructionStepAdapter(ArrayList<CharSequence>(onboardingItems))

            // The adapter is stored on the fragment first and the RecyclerView is given that
            // stored value, so iFNavigator and the list share one adapter instance.
            fragment.iFNavigator = instructionAdapter
            val layoutManager: LinearLayoutManager = LinearLayoutManager(fragment.getActivity())
            val recyclerView = fragment.rvInstructionSteps
            if (recyclerView != null) {
                recyclerView.setAdapter(fragment.iFNavigator)
                recyclerView.setLayoutManager(layoutManager)
                // Nested scrolling is turned off and OnBoardingTouchListener is installed; none of
                // this setup happens if the RecyclerView field is null.
                recyclerView.setNestedScrollingEnabled(false)
                recyclerView.setOnTouchListener(OnBoardingTouchListener())
            }
            val textureView = fragment.instructionsVideoTextureView
            // The fragment itself receives the video view's surface texture callbacks, so it has
            // to implement TextureView.SurfaceTextureListener.
            textureView?.setSurfaceTextureListener(fragment)
            fragment.centerOnBoardingIcon?.setVisibility(View.INVISIBLE)
            fragment.videoLayout?.setVisibility(View.VISIBLE)
        }
    }
}
