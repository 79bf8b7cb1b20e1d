/*
 * Drives the confirmation screen shown before document capture begins. onCreate takes the shared
 * flow view model and logging handler from the host GallazaMainActivity, and onViewCreated relies
 * on both, which the fragment lifecycle guarantees by calling onCreate first. onViewCreated binds
 * the views, builds a ConfirmationState from the current document store and partner info, and maps
 * the document type to an icon and description string. It also maps each step to a title model and
 * posts the result to ConfirmationViewModel.documentDataUi, where an observer renders it. The
 * on-screen back button and the system back press both run handleBackNavigation, which picks a
 * destination from the skipped selections and partner flags.
 */
package app.confirmation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.confirmation.data.ConfirmationState
import app.confirmation.viewmodel.ConfirmationViewModel
import app.flow4.Step2
import app.gallaza.documents.DocumentTypeIcons
import gallaza.steps.adapters.DocumentStepAdapter
import app.gallaza.viewmodel.GallazaFlowViewModel
import app.ui.appbar.GallazaAppBarFragmentAlt
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.api.models.IssuingCountrySkippedEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event.HandleBackActionFromCameraSessionEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.features.confirmation.domain.models.BackNavigationFromConfirmationViewEnum
import com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel.ConfirmationDocumentDataUIViewModel
import com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel.ConfirmationDocumentStepTitleViewModel
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum.*
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.uicomponents.GallaZaButton
import com.gallaza.gallazaSdk.uicomponents.GallaZaTextView
import io.p100.app.R

internal class ConfirmationViewFragment : GallazaAppBarFragmentAlt() {
    internal lateinit var navigator: DocumentStepAdapter
    /**
     * Assigned in onCreate from the host activity; being lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var gallazaMainViewModel: GallazaFlowViewModel
    private lateinit var confirmationViewModel: ConfirmationViewModel

    private lateinit var confirmationTitle: GallaZaTextView
    /**
     * These views are not private, so the helper classes built with this fragment (scroll
     * listener, data observer) can reach them.
     */
    lateinit var confirmationDescription: GallaZaTextView
    lateinit var selectedDocumentTypeImage: ImageView
    lateinit var selectedDocumentTypeSteps: GallaZaTextView
    private lateinit var beginIdentificationButton: GallaZaButton
    lateinit var stepsRecyclerView: RecyclerView
    private lateinit var confirmationUploadLayout: ConstraintLayout
    internal lateinit var confirmationScrollView: ScrollView
    internal lateinit var maskImage: ImageView
    private lateinit var backButtonV2: ImageView

    /**
     * Null until onCreate runs; every call goes through ?., so events logged before then are
     * dropped instead of crashing.
     */
    var loggingHandler: GallazaInternalLoggingHandlerUseCase? = null

    /**
     * Built together with the fragment and attached to the scroll view's tree observer in
     * onViewCreated.
     */
    val scrollListener = ScrollChangedListener(this)

    /**
     * Enabled from the start (true) and handed out by getBackPressedCallback, so a system back
     * press runs the same logic as the on-screen back button.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            handleBackNavigation()
        }
    }

    override fun getBackPressedCallback(): OnBackPressedCallback {
        return onBackPressedCallback
    }

    /**
     * Decides where the back action leads from this view and navigates there.
     */
    fun handleBackNavigation() {
        gallazaMainViewModel.gallazaLoggingHandler.logEvent(GallazaLoggingTypeEnum.CONFIRMATION.tag, "onBackPressed")

        // The !! throws NullPointerException if the details service has not been set by the time
        // back is pressed.
        val identificationUserDetailsService =
            gallazaMainViewModel.identificationUserDetailsService!!
        // Checks run in priority order: an unskipped document selection wins, then an unskipped
        // country selection, then provider selection, then the questionnaire, and otherwise the
        // SDK closes. For example, with the document and the country both skipped,
        // providerSelectionRequired false and isQuestionnaireRequired true, the result is
        // NavigateToQuestionnaire.
        val backNavigation = if (!identificationUserDetailsService.isSingleDocumentSkipped) {
            BackNavigationFromConfirmationViewEnum.NavigateToDocumentSelection
        } else if (identificationUserDetailsService.issuingCountrySkipped == IssuingCountrySkippedEnum.IssuingCountryNotSkipped) {
            BackNavigationFromConfirmationViewEnum.NavigateToCountrySelection
        } else {
            val partnerInfo = identificationUserDetailsService.partnerInfo
            if (partnerInfo.providerSelectionRequired) BackNavigationFromConfirmationViewEnum.NavigateToProviderSelection
            else if (partnerInfo.isQuestionnaireRequired) BackNavigationFromConfirmationViewEnum.NavigateToQuestionnaire
            else BackNavigationFromConfirmationViewEnum.CloseSDK
        }

        // The chain above assigns only the five handled values, so the empty else branch is never
        // taken with the current logic.
        when (backNavigation) {
            BackNavigationFromConfirmationViewEnum.NavigateToCountrySelection -> {
                gallazaMainViewModel.showCountrySelection(true)
            }
            BackNavigationFromConfirmationViewEnum.NavigateToDocumentSelection -> {
                gallazaMainViewModel.navigation.navigateToDocumentSelection()
            }
            BackNavigationFromConfirmationViewEnum.NavigateToProviderSelection -> {
                gallazaMainViewModel.navigation.navigateToProviderSelection.value = Event(true)
            }
            BackNavigationFromConfirmationViewEnum.NavigateToQuestionnaire -> {
                gallazaMainViewModel.navigation.navigateToQuestionnaire.value = Event(true)
            }
            // The cast throws unless the host is GallazaMainActivity. Closing goes through an alert
            // dialog, not straight out.
            BackNavigationFromConfirmationViewEnum.CloseSDK -> (activity as GallazaMainActivity).closeAppAlertDialogUseCase.onConfirm()
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requires the host activity to be GallazaMainActivity, otherwise the cast throws.
        // loggingHandler stays null until this runs.
        gallazaMainViewModel = ((activity as GallazaMainActivity)).gallazaMainViewModel
        loggingHandler = gallazaMainViewModel.gallazaLoggingHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.gallaza_fragment_confirmation_view_v2, container, false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is logged in onDestroy, not onDestroyView, so it marks the fragment instance going
        // away, not just its view.
        loggingHandler?.logEvent(GallazaLoggingTypeEnum.CONFIRMATION.tag, "onDestroy")
    }

    override fun onResume() {
        super.onResume()
        loggingHandler?.logEvent(GallazaLoggingTypeEnum.CONFIRMATION.tag, "onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Using the fragment's own store with the default factory and extras returns the same
        // instance after a configuration change, so confirmationState set below persists with it.
        confirmationViewModel =
            ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[ConfirmationViewModel::class]

        // Each id must exist in gallaza_fragment_confirmation_view_v2, the layout inflated by
        // onCreateView.
        confirmationTitle =
            view.findViewById(R.id.gallaza_textview_common_information_title)
        confirmationDescription =
            view.findViewById(R.id.gallaza_textview_common_information_description)
        selectedDocumentTypeImage =
            view.findViewById(R.id.gallaza_imageview_confirmation_view_selected_document_type_image)
        selectedDocumentTypeSteps =
            view.findViewById(R.id.gallaza_textview_confirmation_view_selected_document_type_steps)
        beginIdentificationButton =
            view.findViewById(R.id.gallaza_button_confirmation_view_begin_identification)
        stepsRecyclerView =
            view.findViewById(R.id.gallaza_recyclerview_confirmation_view_selected_document_type_steps)
        confirmationUploadLayout =
            view.findViewById(R.id.gallaza_constraintlayout_confirmation_view_upload)
        confirmationScrollView = view.findViewById(R.id.gallaza_scrollview_confirmation_view)
        maskImage = view.findViewById(R.id.gallaza_imageview_confirmation_view_mask)
        backButtonV2 = view.findViewById(R.id.gallaza_imageview_common_back_button)

        val type: GallaZaTextView =
            view.findViewById(R.id.gallaza_textview_confirmation_view_upload_title)

        confirmationTitle.text =
            this.getString(R.string.gallaza_confirmation_view_information_title_v2)

        //when the camera session navigates back to this view, the back button shows a close icon
        if (gallazaMainViewModel.cameraSessionBackActionUseCase.resolveBackAction() == HandleBackActionFromCameraSessionEnum.NavigateToConfirmationView) {
            backButtonV2.setImageResource(R.drawable.gallaza_ic_language_selection_close_button)
        }

        // The whole block is skipped when the partner info or the current document store is null;
        // then no new UI data is posted and the upload section keeps the visibility set in the
        // layout.
        gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.let { partnerInfo ->
            gallazaMainViewModel.currentDocumentStore.value?.let { flow ->
                val state = ConfirmationState(
                    flow.originalSteps,
                    flow.documentTypeData,
                    partnerInfo.zoomLiveliness
                )
                // The state is stored on the view model; its steps and zoomLiveliness are read
                // below through with(state).
                confirmationViewModel.confirmationState = state
                // Only the language code of this locale is used, as the key into each TextStep's
                // text map.
                val locale = requireActivity().resources.configuration.locale
                val data = confirmationViewModel.documentDataUi

                val documentType = state.documentTypeData.enum

                @DrawableRes val icon: Int = DocumentTypeIcons.iconFor(documentType)

                // The when has no else, so it must cover every DocumentTypeEnum constant; a new
                // constant fails compilation here until a string is mapped. ID_CARD and BANK_ID_SE
                // share one description.
                @StringRes val description = when (documentType) {
                    ID_CARD, BANK_ID_SE -> R.string.gallaza_confirmation_view_information_document_type_id_card_description_part_2_v2
                    DRIVER_LICENSE -> R.string.gallaza_confirmation_view_information_document_type_driver_licence_description_part_2_v2
                    OTHER -> R.string.gallaza_confirmation_view_information_document_type_other_description_part_2_v2
                    PASSPORT -> R.string.gallaza_confirmation_view_information_document_type_passport_description_part_2_v2
                    RESIDENCE_PERMIT -> R.string.gallaza_confirmation_view_information_document_type_residence_permit_description_part_2_v2
                    VISA -> R.string.gallaza_confirmation_view_information_document_type_visa_description_part_2_v2
                    BORDER_CROSSING -> R.string.gallaza_confirmation_view_information_document_type_border_crossing_description_part_2_v2
                    ASYLUM -> R.string.gallaza_confirmation_view_information_document_type_asylum_description_part_2_v2
                    NATIONAL_PASSPORT -> R.string.gallaza_confirmation_view_information_document_type_national_passport_description_part_2_v2
                    PROVISIONAL_DRIVER_LICENSE -> R.string.gallaza_confirmation_view_information_document_type_provisional_driver_license_description_part_2_v2
                    VOTER_CARD -> R.string.gallaza_confirmation_view_information_document_type_voter_card_description_part_2_v2
                    OLD_ID_CARD -> R.string.gallaza_confirmation_view_information_document_old_id_card_description_part_2_v2
                    TRAVEL_CARD -> R.string.gallaza_confirmation_view_information_document_travel_card_description_part_2_v2
                    PHOTO_CARD -> R.string.gallaza_confirmation_view_information_document_photo_card_description_part_2_v2
                    MILITARY_CARD -> R.string.gallaza_confirmation_view_information_document_military_card_description_part_2_v2
                    PROOF_OF_AGE_CARD -> R.string.gallaza_confirmation_view_information_proof_of_age_card_description_part_2_v2
                    DIPLOMATIC_ID -> R.string.gallaza_confirmation_view_information_diplomatic_id_card_description_part_2_v2
                    PAN_CARD -> R.string.gallaza_confirmation_view_information_pan_card_description_part_2_v2
                    AADHAAR -> R.string.gallaza_confirmation_view_information_aadhaar_card_description_part_2_v2
                    ADDRESS_CARD -> R.string.gallaza_confirmation_view_information_address_card_description_part_2_v2
                    SOCIAL_SECURITY_CARD -> R.string.gallaza_confirmation_view_information_social_security_card_description_part_2_v2
                    WORK_PERMIT -> R.string.gallaza_confirmation_view_information_document_work_permit_description_part_2_v2
                }
                // The value is set before the observer is registered at the end of onViewCreated.
                // LiveData delivers the latest value once the observer becomes active, so this
                // order still renders it.
                data.value = ConfirmationDocumentDataUIViewModel(
                    documentImageRes = icon,
                    stepTitleRes = description,
                    stepListRes = with(state) {
                        // Titles follow the order of state.steps. A SimpleStep whose name matches
                        // no case, or a TextStep with no name for the current language, adds
                        // nothing, so the list can be shorter than the steps. For example, FRONT,
                        // BACK, FACE with zoomLiveliness true gives the front, back and liveness
                        // titles.
                        ArrayList<ConfirmationDocumentStepTitleViewModel>().also { result ->
                            steps.forEach { step ->
                                when (step) {
                                    is Step2.SimpleStep -> with(step) {
                                        when (this.name) {
                                            "FRONT" -> result += ConfirmationDocumentStepTitleViewModel.TitleIntProvided(R.string.gallaza_confirmation_view_document_steps_step_front_title_v2)
                                            "BACK" -> result += ConfirmationDocumentStepTitleViewModel.TitleIntProvided(R.string.gallaza_confirmation_view_document_steps_step_back_title_v2)
                                            "FACE" -> {
                                                // A face step shows the liveness title when
                                                // zoomLiveliness is on, and the plain face title
                                                // otherwise.
                                                if (zoomLiveliness) result += ConfirmationDocumentStepTitleViewModel.TitleIntProvided(
                                                    R.string.gallaza_confirmation_view_document_steps_step_liveliness_title_v2
                                                )
                                                else result += ConfirmationDocumentStepTitleViewModel.TitleIntProvided(
                                                    R.string.gallaza_confirmation_view_document_steps_step_face_title_v2
                                                )
                                            }
                                            "PASSPORT_COVER" -> result += ConfirmationDocumentStepTitleViewModel.TitleIntProvided(
                                                R.string.gallaza_confirmation_view_document_steps_step_passport_cover_title_v2
                                            )
                                            "UTILITY_BILL" -> result += ConfirmationDocumentStepTitleViewModel.TitleIntProvided(
                                                R.string.gallaza_confirmation_view_document_steps_step_proof_of_address_title_v2
                                            )
                                            // These two cases match on Step's jsonName, not on
                                            // literals. when takes the first matching branch, so
                                            // if a jsonName equals an earlier literal, that
                                            // earlier branch wins.
                                            Step.SECOND_UTILITY_BILL.jsonName -> result += ConfirmationDocumentStepTitleViewModel.TitleIntProvided(
                                                R.string.gallaza_confirmation_view_document_steps_step_second_proof_of_address_title_v2
                                            )
                                            // The NFC title is a fixed string, not a resource, so
                                            // it is the same in every language.
                                            Step.NFC.jsonName -> result += ConfirmationDocumentStepTitleViewModel.TitleStringProvided("NFC")
                                        }
                                    }
                                    is Step2.TextStep -> {
                                        // The texts are looked up by language code, such as "en",
                                        // and then by the "name" key; a missing language or key
                                        // yields null, and the step is skipped.
                                        val stepName = step.texts[locale.language]?.get("name")
                                        if (stepName != null) result += ConfirmationDocumentStepTitleViewModel.TitleStringProvided(stepName)
                                    }
                                    else -> {}
                                }
                            }
                        }
                    }
                )
                // GONE, unlike INVISIBLE, also frees the space the upload section would take in
                // the layout.
                if (partnerInfo.canUpload)
                    confirmationUploadLayout.visibility = View.VISIBLE
                else
                    confirmationUploadLayout.visibility = View.GONE
            }
        }


        // The listener receives this fragment and reads its view model and logging handler when
        // tapped.
        beginIdentificationButton.setOnClickListener(BeginIdentificationClickListener(this))
        backButtonV2.setOnClickListener { handleBackNavigation() }

        // The listener is registered on the scroll view's ViewTreeObserver and paired with an
        // attach-state listener on the scroll view that receives this fragment.
        confirmationScrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        confirmationScrollView.addOnAttachStateChangeListener(ScrollListenerRemover(this))

        // Observing with viewLifecycleOwner ties the observer to this view instance, so a
        // recreated view does not pile up duplicate observers.
        confirmationViewModel.documentDataUi.observe(viewLifecycleOwner, ConfirmationDataObserver(this, 0) )
        // This runs after the data and the click handlers are set, and receives null when the
        // details service or its partner info is missing.
        applyPartnerInfo(gallazaMainViewModel.identificationUserDetailsService?.partnerInfo, view)
    }
}
