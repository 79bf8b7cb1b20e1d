/*
 * Turns a capture step name and a document type into a CurrentStepUIViewModel for the camera and
 * upload screens. That model holds the frame ratio, instruction kind, preview and results titles,
 * upload title, details card titles, three upload flags and frame visibility. buildState first
 * stores the step, and the type when one is given, in the mutable fields currentStep and
 * documentType. Every later lookup in the same call, including buildPreviewTitle and
 * isFrameVisible, reads those fields rather than the arguments. The session's current flow step
 * matters too: text steps can supply localized titles and their own upload settings, while simple
 * steps use built-in string resources, partner settings and the frame-visibility rules. A FRONT or
 * BACK step with a type that no branch lists raises UnknownDocumentTypeException instead of
 * falling back to a default.
 */
package app.network

import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.models.DocumentCameraFrameVisibility
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.presentation.model.GallazaInstructionsType
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.idenfycore.presentation.models.InstructionEnum
import io.UnknownDocumentTypeException
import io.p100.app.R
import app.camera.session.CameraSessionController
import app.flow2.FlowController
import app.flow4.Step2 as ProcessStep
import app.flow4.StepValue
import identity.ui.CurrentStepUIViewModel
import identity.ui.IdentificationStepTextViewModel
import identity.ui.IdentificationStepUploadTextViewModel
import identity.ui.PhotoResultDetailsCardTitlesViewModel

/**
 * settings supplies the instruction type and frame-visibility options, config supplies partner
 * fallbacks for instructions and uploads, and session supplies the current flow step and the
 * selected country. The two var fields persist across calls, so a call that passes a null document
 * type reuses the type an earlier call stored.
 */
class DocumentStepMapper(
    val settings: GallazaSettingsV2,
    val config: FlowController,
    val session: CameraSessionController
) {

    /**
     * Starts from Step.FRONT.toString() and is overwritten by each buildState call. The when
     * blocks compare it against literal names such as "FRONT" and against
     * Step.SECOND_UTILITY_BILL.jsonName.
     */
    var currentStep: String = Step.FRONT.toString()
    /**
     * Replaced only when buildState receives a non-null type, so it stays PASSPORT until a type
     * arrives. The results, upload, preview and placeholder lookups read it, and so does the
     * per-country frame check.
     */
    var documentType = DocumentTypeEnum.PASSPORT

    /**
     * Ratio used for ID_CARD on both FRONT and BACK; FACE gets -1.0f and every other combination
     * gets defaultRatio. Both values reach CurrentStepUIViewModel unchanged.
     */
    val frontRatio = 1.5789474f
    val defaultRatio = 1.4367816f

    /**
     * Builds the full UI model for one step. The step and the optional type are stored first. The
     * rest are then computed in order from those fields and the session's current flow step:
     * ratio, instruction, preview title, results title, upload title, details titles, upload flags
     * and frame visibility. language picks localized texts for text steps, with "en" as the
     * fallback. It throws UnknownDocumentTypeException in three cases: an unlisted type on FRONT
     * or BACK, an instructions type other than DIALOG or NONE, or a flow step kind that
     * isFrameVisible does not handle.
     */
    fun buildState(
        step: String,
        newDocumentType: DocumentTypeEnum?,
        language: String
    ): CurrentStepUIViewModel {

        // This must happen before anything below, because the results, upload and details lookups
        // and buildPreviewTitle all read the field, not the parameter.
        currentStep = step
        // A null type keeps the previous documentType. For example, a FACE call with null after an
        // ID_CARD FRONT call still uses ID_CARD for placeholders and frame checks.
        newDocumentType?.let {
            documentType = it
        }

        // For example, BACK with PASSPORT falls through to the else and yields 1.4367816f, while
        // BACK with ID_CARD yields 1.5789474f.
        val ratio = when {

            // FACE is tested first, so the face value wins whatever documentType holds.
            step == "FACE" -> -1.0f
            step == "FRONT" && documentType == DocumentTypeEnum.ID_CARD -> frontRatio
            step == "BACK" && documentType == DocumentTypeEnum.ID_CARD -> frontRatio
            else -> defaultRatio

        }

        // An explicit instructions type in the UI settings wins. When it is null, the partner's
        // showInstruction flag chooses between DIALOG and NONE. The !! re-reads the same property
        // that the first branch has already checked for null.
        val instrType = when (settings.gallazaUISettingsV2.gallazaInstructionsType) {
            null -> {
                // Example: no instructions type in settings and showInstruction true gives DIALOG.
                // A later UTILITY_BILL step still ends as INSTRUCTION_NOT_NEEDED because of the
                // step check below.
                if (config.partnerInfo.showInstruction) {
                    GallazaInstructionsType.DIALOG
                } else {
                    GallazaInstructionsType.NONE
                }
            }

            else -> settings.gallazaUISettingsV2.gallazaInstructionsType!!
        }

        // Only DIALOG maps steps to instructions: FACE gets the face instruction, FRONT and BACK
        // the document one, and any other step none.
        val instr = when (instrType) {
            GallazaInstructionsType.DIALOG -> {
                when (currentStep) {

                    "FACE" -> InstructionEnum.FACE_GENERIC
                    "FRONT" -> InstructionEnum.DOCUMENT_GENERIC
                    "BACK" -> InstructionEnum.DOCUMENT_GENERIC
                    else -> InstructionEnum.INSTRUCTION_NOT_NEEDED

                }
            }

            // NONE always yields INSTRUCTION_NOT_NEEDED, whatever the step. Any further
            // instructions type falls to the else and raises UnknownDocumentTypeException.
            GallazaInstructionsType.NONE -> InstructionEnum.INSTRUCTION_NOT_NEEDED
            else -> throw UnknownDocumentTypeException()
        }

        // Text steps from the current flow may supply their own name and description. Simple
        // steps, other step kinds and a missing flow all use the built-in preview title from
        // buildPreviewTitle.
        val previewTitle = when (val step1 = session.getCurrentFlow()?.getCurrentStep()) {
            is ProcessStep.TextStep -> {
                // Looks up the requested language first and falls back to "en". For example,
                // language "de" with no German name but an English one yields the English name,
                // and a name missing in both gives null.
                val stepName = step1.texts[language]?.get("name") ?: step1.texts["en"]?.get("name")
                // The description comes from a second getCurrentStep call on the flow and is used
                // only when that result is also a TextStep; otherwise desc is null.
                val stepDesc = session.getCurrentFlow()?.getCurrentStep()
                val desc = if (stepDesc is ProcessStep.TextStep) {
                    stepDesc.texts[language]?.get("description") ?: stepDesc.texts["en"]
                        ?.get("description")
                } else {
                    null
                }
                // The custom title needs both name and description. If either is missing in both
                // the requested language and English, the built-in preview title is used instead.
                if (stepName != null && desc != null) {
                    IdentificationStepTextViewModel.AdditionalStepTextDefined(
                        stepName, desc
                    )
                } else {
                    // buildPreviewTitle reads the fields stored at the start of this call, so its
                    // title matches the step and type being built.
                    buildPreviewTitle()
                }
            }

            is ProcessStep.SimpleStep -> buildPreviewTitle()
            else -> buildPreviewTitle()
        }

        val preview = previewTitle

        // Results-view title, chosen by step name and, for FRONT and BACK, by document type. Each
        // defined title carries the matching placeholder from getDescriptionPlaceholder. An
        // unknown step name yields StepTextNotDefined with every underscore turned into a space;
        // for example, CUSTOM_STEP becomes "CUSTOM STEP", paired with the generic front "other"
        // placeholder.
        val title = when (currentStep) {

            "PASSPORT_COVER" -> IdentificationStepTextViewModel.StepTextDefined(
                R.string.gallaza_document_camera_results_view_information_step_front_document_type_passport_cover_title_v2,
                getDescriptionPlaceholder(documentType, currentStep)
            )

            "FRONT" -> {
                // The outer when has only an else branch, so the nested when alone picks the
                // resource. Types missing from the first list go to the inner when, and a type in
                // neither list throws UnknownDocumentTypeException.
                IdentificationStepTextViewModel.StepTextDefined(
                    when (documentType) {
                        else -> {
                            when (documentType) {
                                DocumentTypeEnum.ID_CARD -> R.string.gallaza_document_camera_results_view_information_step_front_document_type_id_card_title_v2
                                DocumentTypeEnum.PASSPORT -> R.string.gallaza_document_camera_results_view_information_step_front_document_type_passport_title_v2
                                DocumentTypeEnum.RESIDENCE_PERMIT ->
                                    R.string.gallaza_document_camera_results_view_information_step_front_document_type_residence_permit_title_v2

                                DocumentTypeEnum.OTHER -> {
                                    R.string.gallaza_document_camera_results_view_information_step_front_document_type_other_title_v2
                                }

                                DocumentTypeEnum.DRIVER_LICENSE -> R.string.gallaza_document_camera_results_view_information_step_front_document_type_driver_license_title_v2

                                DocumentTypeEnum.VISA -> {
                                    R.string.gallaza_document_camera_results_view_information_step_front_document_type_visa_title_v2
                                }

                                DocumentTypeEnum.BORDER_CROSSING -> R.string.gallaza_document_camera_results_view_information_step_front_document_type_border_crossing_title_v2
                                DocumentTypeEnum.ASYLUM -> R.string.gallaza_document_camera_results_view_information_step_front_document_type_asylum_title_v2

                                else -> {
                                    when (documentType) {
                                        DocumentTypeEnum.NATIONAL_PASSPORT -> R.string.gallaza_document_camera_results_view_information_step_front_document_type_national_passport_title_v2
                                        DocumentTypeEnum.PROVISIONAL_DRIVER_LICENSE -> R.string.gallaza_document_camera_results_view_information_step_front_document_type_provisional_driver_license_title_v2
                                        DocumentTypeEnum.VOTER_CARD -> R.string.gallaza_document_camera_results_view_information_step_front_document_type_voter_card_title_v2
                                        DocumentTypeEnum.OLD_ID_CARD -> R.string.gallaza_document_camera_results_view_information_step_front_document_type_old_id_card_title_v2
                                        DocumentTypeEnum.TRAVEL_CARD -> R.string.gallaza_document_camera_results_view_information_step_front_document_type_travel_card_title_v2
                                        DocumentTypeEnum.PHOTO_CARD -> R.string.gallaza_document_camera_results_view_information_step_front_document_type_photo_card_title_v2
                                        DocumentTypeEnum.MILITARY_CARD -> R.string.gallaza_document_camera_results_view_information_step_front_document_type_military_card_title_v2
                                        DocumentTypeEnum.PROOF_OF_AGE_CARD -> R.string.gallaza_document_camera_results_view_information_step_front_document_type_proof_of_age_card_title_v2
                                        DocumentTypeEnum.DIPLOMATIC_ID -> R.string.gallaza_document_camera_results_view_information_step_front_document_type_diplomatic_id_card_title_v2
                                        DocumentTypeEnum.PAN_CARD -> R.string.gallaza_document_camera_results_view_information_step_front_document_type_pan_card_title_v2
                                        DocumentTypeEnum.AADHAAR -> R.string.gallaza_document_camera_results_view_information_step_front_document_type_aadhaar_card_title_v2
                                        DocumentTypeEnum.ADDRESS_CARD -> R.string.gallaza_document_camera_results_view_information_step_front_document_type_address_card_title_v2
                                        DocumentTypeEnum.SOCIAL_SECURITY_CARD -> R.string.gallaza_document_camera_results_view_information_step_front_document_type_social_security_card_title_v2
                                        DocumentTypeEnum.WORK_PERMIT -> R.string.gallaza_document_camera_results_view_information_step_front_document_type_work_permit_title_v2
                                        // BANK_ID_SE reuses the front ID card results title.
                                        DocumentTypeEnum.BANK_ID_SE -> R.string.gallaza_document_camera_results_view_information_step_front_document_type_id_card_title_v2
                                        else -> {
                                            throw UnknownDocumentTypeException()
                                        }
                                    }
                                }
                            }
                        }
                    },
                    getDescriptionPlaceholder(documentType, currentStep)
                )
            }

            "BACK" -> {
                // Uses the same two-level lookup as the FRONT branch with back-side results
                // titles, and the same exception for unlisted types.
                IdentificationStepTextViewModel.StepTextDefined(
                    when (documentType) {
                        else -> {
                            when (documentType) {
                                DocumentTypeEnum.ID_CARD -> R.string.gallaza_document_camera_results_view_information_step_back_document_type_id_card_title_v2
                                DocumentTypeEnum.PASSPORT -> R.string.gallaza_document_camera_results_view_information_step_front_document_type_passport_title_v2
                                DocumentTypeEnum.RESIDENCE_PERMIT ->
                                    R.string.gallaza_document_camera_results_view_information_step_back_document_type_residence_permit_title_v2

                                DocumentTypeEnum.OTHER -> {
                                    R.string.gallaza_document_camera_results_view_information_step_back_document_type_other_title_v2
                                }

                                DocumentTypeEnum.DRIVER_LICENSE -> R.string.gallaza_document_camera_results_view_information_step_back_document_type_driver_license_title_v2

                                DocumentTypeEnum.VISA -> {
                                    R.string.gallaza_document_camera_results_view_information_step_back_document_type_visa_title_v2
                                }

                                DocumentTypeEnum.BORDER_CROSSING -> R.string.gallaza_document_camera_results_view_information_step_back_document_type_border_crossing_title_v2
                                DocumentTypeEnum.ASYLUM -> R.string.gallaza_document_camera_results_view_information_step_back_document_type_asylum_title_v2

                                else -> {
                                    when (documentType) {
                                        DocumentTypeEnum.NATIONAL_PASSPORT -> R.string.gallaza_document_camera_results_view_information_step_back_document_type_national_passport_title_v2
                                        DocumentTypeEnum.PROVISIONAL_DRIVER_LICENSE -> R.string.gallaza_document_camera_results_view_information_step_back_document_type_provisional_driver_license_title_v2
                                        DocumentTypeEnum.VOTER_CARD -> R.string.gallaza_document_camera_results_view_information_step_back_document_type_voter_card_title_v2
                                        DocumentTypeEnum.OLD_ID_CARD -> R.string.gallaza_document_camera_results_view_information_step_back_document_type_old_id_card_title_v2
                                        DocumentTypeEnum.TRAVEL_CARD -> R.string.gallaza_document_camera_results_view_information_step_back_document_type_travel_card_title_v2
                                        DocumentTypeEnum.PHOTO_CARD -> R.string.gallaza_document_camera_results_view_information_step_back_document_type_photo_card_title_v2
                                        DocumentTypeEnum.MILITARY_CARD -> R.string.gallaza_document_camera_results_view_information_step_back_document_type_military_card_title_v2
                                        DocumentTypeEnum.PROOF_OF_AGE_CARD -> R.string.gallaza_document_camera_results_view_information_step_back_document_type_proof_of_age_card_title_v2
                                        DocumentTypeEnum.DIPLOMATIC_ID -> R.string.gallaza_document_camera_results_view_information_step_back_document_type_diplomatic_id_card_title_v2
                                        DocumentTypeEnum.PAN_CARD -> R.string.gallaza_document_camera_results_view_information_step_back_document_type_pan_card_title_v2
                                        DocumentTypeEnum.AADHAAR -> R.string.gallaza_document_camera_results_view_information_step_back_document_type_aadhaar_card_title_v2
                                        DocumentTypeEnum.ADDRESS_CARD -> R.string.gallaza_document_camera_results_view_information_step_front_document_type_address_card_title_v2
                                        DocumentTypeEnum.SOCIAL_SECURITY_CARD -> R.string.gallaza_document_camera_results_view_information_step_back_document_type_social_security_card_title_v2
                                        DocumentTypeEnum.WORK_PERMIT -> R.string.gallaza_document_camera_results_view_information_step_back_document_type_work_permit_title_v2
                                        // BANK_ID_SE reuses the back ID card results title.
                                        DocumentTypeEnum.BANK_ID_SE -> R.string.gallaza_document_camera_results_view_information_step_back_document_type_id_card_title_v2

                                        else -> {
                                            throw UnknownDocumentTypeException()
                                        }
                                    }
                                }
                            }
                        }
                    },
                    getDescriptionPlaceholder(documentType, currentStep)
                )
            }

            "FACE" -> IdentificationStepTextViewModel.StepTextDefined(
                R.string.gallaza_face_camera_results_title_v2,
                getDescriptionPlaceholder(documentType, currentStep)
            )

            "UTILITY_BILL" -> IdentificationStepTextViewModel.StepTextDefined(
                R.string.gallaza_document_camera_results_view_information_step_front_document_type_proof_of_address_title_v2,
                getDescriptionPlaceholder(documentType, currentStep)
            )

            // This branch compares against the enum's jsonName rather than a literal. Kotlin tests
            // when branches in order, so it is reached only when none of the literal names above
            // matched.
            Step.SECOND_UTILITY_BILL.jsonName -> IdentificationStepTextViewModel.StepTextDefined(
                R.string.gallaza_document_camera_results_view_information_step_front_document_type_second_proof_of_address_title_v2,
                getDescriptionPlaceholder(documentType, currentStep)
            )

            else -> IdentificationStepTextViewModel.StepTextNotDefined(
                currentStep.replace("_", " "),
                customFormattedUnknownStepDescription = R.string.gallaza_document_camera_results_view_information_step_front_document_type_other_description_placeholder_v2
            )
        }

        // Upload-results title. It follows the same step split as the results title but with
        // upload resources, using a single-level when per side. Unlisted types on FRONT or BACK
        // throw UnknownDocumentTypeException, and unknown steps become UploadStepTextNotDefined
        // with underscores replaced by spaces.
        val uploadTitle = when (currentStep) {

            "PASSPORT_COVER" -> IdentificationStepUploadTextViewModel.UploadStepTextDefined(R.string.gallaza_upload_results_view_information_step_front_document_type_passport_cover_title_v2)

            "FRONT" -> {
                IdentificationStepUploadTextViewModel.UploadStepTextDefined(
                    when (documentType) {
                        // ID_CARD and BANK_ID_SE share one branch and so show the same upload
                        // title.
                        DocumentTypeEnum.ID_CARD,
                        DocumentTypeEnum.BANK_ID_SE ->
                            R.string.gallaza_upload_results_view_information_step_front_document_type_id_card_title_v2

                        DocumentTypeEnum.PASSPORT -> R.string.gallaza_upload_results_view_information_step_front_document_type_passport_title_v2
                        DocumentTypeEnum.RESIDENCE_PERMIT ->
                            R.string.gallaza_upload_results_view_information_step_front_document_type_residence_permit_title_v2

                        DocumentTypeEnum.OTHER -> R.string.gallaza_upload_results_view_information_step_front_document_type_other_title_v2
                        DocumentTypeEnum.DRIVER_LICENSE -> R.string.gallaza_upload_results_view_information_step_front_document_type_driver_license_title_v2
                        DocumentTypeEnum.VISA -> R.string.gallaza_upload_results_view_information_step_front_document_type_visa_title_v2
                        DocumentTypeEnum.BORDER_CROSSING -> R.string.gallaza_upload_results_view_information_step_front_document_type_border_crossing_title_v2
                        DocumentTypeEnum.ASYLUM -> R.string.gallaza_upload_results_view_information_step_front_document_type_asylum_title_v2
                        DocumentTypeEnum.NATIONAL_PASSPORT ->
                            R.string.gallaza_upload_results_view_information_step_front_document_type_national_passport_title_v2

                        DocumentTypeEnum.PROVISIONAL_DRIVER_LICENSE ->
                            R.string.gallaza_upload_results_view_information_step_front_document_type_provisional_driver_license_title_v2

                        DocumentTypeEnum.VOTER_CARD ->
                            R.string.gallaza_upload_results_view_information_step_front_document_type_voter_card_title_v2

                        DocumentTypeEnum.OLD_ID_CARD ->
                            R.string.gallaza_upload_results_view_information_step_front_document_type_old_id_card_title_v2

                        DocumentTypeEnum.TRAVEL_CARD ->
                            R.string.gallaza_upload_results_view_information_step_front_document_type_travel_card_title_v2

                        DocumentTypeEnum.PHOTO_CARD ->
                            R.string.gallaza_upload_results_view_information_step_front_document_type_photo_card_title_v2

                        DocumentTypeEnum.MILITARY_CARD ->
                            R.string.gallaza_upload_results_view_information_step_front_document_type_military_card_title_v2

                        DocumentTypeEnum.PROOF_OF_AGE_CARD ->
                            R.string.gallaza_upload_results_view_information_step_front_document_type_proof_of_age_card_title_v2

                        DocumentTypeEnum.DIPLOMATIC_ID ->
                            R.string.gallaza_upload_results_view_information_step_front_document_type_diplomatic_id_card_title_v2

                        DocumentTypeEnum.PAN_CARD ->
                            R.string.gallaza_upload_results_view_information_step_front_document_type_pan_card_title_v2

                        DocumentTypeEnum.AADHAAR ->
                            R.string.gallaza_upload_results_view_information_step_front_document_type_aadhaar_card_title_v2

                        DocumentTypeEnum.ADDRESS_CARD ->
                            R.string.gallaza_upload_results_view_information_step_front_document_type_address_card_title_v2

                        DocumentTypeEnum.SOCIAL_SECURITY_CARD ->
                            R.string.gallaza_upload_results_view_information_step_front_document_type_social_security_card_title_v2

                        DocumentTypeEnum.WORK_PERMIT ->
                            R.string.gallaza_upload_results_view_information_step_front_document_type_work_permit_title_v2

                        else -> {
                            // Types that no branch lists, on this side and on BACK below, stop the
                            // whole buildState call with this exception.
                            throw UnknownDocumentTypeException()
                        }
                    },
                )
            }

            "BACK" -> {
                // Back-side upload titles; the set of handled types is the same as in the FRONT
                // branch.
                IdentificationStepUploadTextViewModel.UploadStepTextDefined(
                    when (documentType) {
                        DocumentTypeEnum.ID_CARD,
                        DocumentTypeEnum.BANK_ID_SE,
                        -> R.string.gallaza_upload_results_view_information_step_back_document_type_id_card_title_v2

                        DocumentTypeEnum.PASSPORT -> R.string.gallaza_upload_results_view_information_step_front_document_type_passport_title_v2
                        DocumentTypeEnum.RESIDENCE_PERMIT ->
                            R.string.gallaza_upload_results_view_information_step_back_document_type_residence_permit_title_v2

                        DocumentTypeEnum.OTHER -> R.string.gallaza_upload_results_view_information_step_back_document_type_other_title_v2
                        DocumentTypeEnum.DRIVER_LICENSE -> R.string.gallaza_upload_results_view_information_step_back_document_type_driver_license_title_v2
                        DocumentTypeEnum.VISA -> R.string.gallaza_upload_results_view_information_step_back_document_type_visa_title_v2
                        DocumentTypeEnum.BORDER_CROSSING -> R.string.gallaza_upload_results_view_information_step_back_document_type_border_crossing_title_v2
                        DocumentTypeEnum.ASYLUM -> R.string.gallaza_upload_results_view_information_step_back_document_type_asylum_title_v2
                        DocumentTypeEnum.NATIONAL_PASSPORT ->
                            R.string.gallaza_upload_results_view_information_step_back_document_type_national_passport_title_v2

                        DocumentTypeEnum.PROVISIONAL_DRIVER_LICENSE ->
                            R.string.gallaza_upload_results_view_information_step_back_document_type_provisional_driver_license_title_v2

                        DocumentTypeEnum.VOTER_CARD ->
                            R.string.gallaza_upload_results_view_information_step_back_document_type_voter_card_title_v2

                        DocumentTypeEnum.OLD_ID_CARD ->
                            R.string.gallaza_upload_results_view_information_step_back_document_type_old_id_card_title_v2

                        DocumentTypeEnum.TRAVEL_CARD ->
                            R.string.gallaza_upload_results_view_information_step_back_document_type_travel_card_title_v2

                        DocumentTypeEnum.PHOTO_CARD ->
                            R.string.gallaza_upload_results_view_information_step_back_document_type_photo_card_title_v2

                        DocumentTypeEnum.MILITARY_CARD ->
                            R.string.gallaza_upload_results_view_information_step_back_document_type_military_card_title_v2

                        DocumentTypeEnum.PROOF_OF_AGE_CARD ->
                            R.string.gallaza_upload_results_view_information_step_back_document_type_proof_of_age_card_title_v2

                        DocumentTypeEnum.DIPLOMATIC_ID ->
                            R.string.gallaza_upload_results_view_information_step_back_document_type_diplomatic_id_card_title_v2

                        DocumentTypeEnum.PAN_CARD ->
                            R.string.gallaza_upload_results_view_information_step_back_document_type_pan_card_title_v2

                        DocumentTypeEnum.AADHAAR ->
                            R.string.gallaza_upload_results_view_information_step_back_document_type_aadhaar_card_title_v2

                        DocumentTypeEnum.ADDRESS_CARD ->
                            R.string.gallaza_upload_results_view_information_step_front_document_type_address_card_title_v2

                        DocumentTypeEnum.SOCIAL_SECURITY_CARD ->
                            R.string.gallaza_upload_results_view_information_step_back_document_type_social_security_card_title_v2

                        DocumentTypeEnum.WORK_PERMIT ->
                            R.string.gallaza_upload_results_view_information_step_back_document_type_work_permit_title_v2

                        else -> {
                            throw UnknownDocumentTypeException()
                        }
                    }
                )
            }

            "FACE" -> IdentificationStepUploadTextViewModel.UploadStepTextDefined(R.string.gallaza_upload_results_view_information_step_face_title_v2)
            "UTILITY_BILL" -> IdentificationStepUploadTextViewModel.UploadStepTextDefined(R.string.gallaza_upload_results_view_information_step_front_document_type_proof_of_address_title_v2)
            // Compared after the literal branches above, in the same way as the jsonName branch in
            // the results title.
            Step.SECOND_UTILITY_BILL.jsonName -> IdentificationStepUploadTextViewModel.UploadStepTextDefined(R.string.gallaza_upload_results_view_information_step_front_document_type_second_proof_of_address_title_v2)

            else -> IdentificationStepUploadTextViewModel.UploadStepTextNotDefined(
                currentStep.replace("_", " ")
            )
        }

        // Details card titles depend only on the step name. FRONT and BACK get a first and a
        // second title, and every other step gets one default title.
        val details = when (currentStep) {

            "FRONT" -> {
                PhotoResultDetailsCardTitlesViewModel(
                    R.string.gallaza_document_camera_results_view_details_first_title_v2_front,
                    R.string.gallaza_document_camera_results_view_details_second_title_v2_front
                )
            }

            "BACK" -> {
                PhotoResultDetailsCardTitlesViewModel(
                    R.string.gallaza_document_camera_results_view_details_first_title_v2_back,
                    R.string.gallaza_document_camera_results_view_details_second_title_v2_back
                )
            }

            else -> {
                // The null second title is the only difference in shape from the FRONT and BACK
                // cases.
                PhotoResultDetailsCardTitlesViewModel(
                    R.string.gallaza_document_camera_results_view_details_title_v2_default,
                    null
                )
            }
        }

        // A negative step index disables uploading
        val canUpload = if (session.getCurrentFlow()?.index ?: 0 >= 0) {
            // Elvis binds tighter than >=, so a missing flow counts as index 0 and passes the
            // check. getCurrentStep then gives null, which is not a TextStep, so the partner's
            // canUpload decides. The local val shadows the currentStep field: inside this block
            // currentStep is the flow's step object, not the step name.
            val currentStep = session.getCurrentFlow()?.getCurrentStep()
            if (currentStep is ProcessStep.TextStep) {
                // A setting that is missing or not a BoolType becomes null through as? and counts
                // as false below.
                val canUpload = (currentStep.settings["canUpload"] as? StepValue.BoolType)?.value
                val canUploadPdf =
                    (currentStep.settings["canUploadPDF"] as? StepValue.BoolType)?.value
                // General upload is allowed when either setting is true. Example: canUpload false
                // and canUploadPDF true gives true here, true for canUploadPdf2 and false for
                // canUploadTxt.
                val can = true == canUpload || true == canUploadPdf
                can
            } else {
                // Non-text steps, and a missing flow, defer to the partner-level canUpload flag.
                config.partnerInfo.canUpload
            }
        } else {
            false
        }

        // PDF upload depends only on the text step's canUploadPDF setting. Unlike the general
        // flag, which falls back to the partner setting, this one is false for every non-text step
        // and for a negative flow index.
        val canUploadPdf2 = if (session.getCurrentFlow()?.index ?: 0 >= 0) {
            val currentStep = session.getCurrentFlow()?.getCurrentStep()
            if (currentStep is ProcessStep.TextStep) {
                val canUploadPdf = (currentStep.settings["canUploadPDF"] as? StepValue.BoolType)?.value
                true == canUploadPdf
            } else {
                false
            }
        } else {
            false
        }

        // Same shape as canUploadPdf2 but reads canUpload, so the flag is false for every non-text
        // step and for a negative index.
        val canUploadTxt = if (session.getCurrentFlow()?.index ?: 0 >= 0) {
            val currentStep = session.getCurrentFlow()?.getCurrentStep()
            if (currentStep is ProcessStep.TextStep) {
                val canUpload = (currentStep.settings["canUpload"] as? StepValue.BoolType)?.value
                true == canUpload
            } else {
                false
            }
        } else {
            false
        }

        // Visibility is judged on the flow's step object, not on the step name. A missing flow
        // passes null, which gives false.
        val isFrameVisible = isFrameVisible(step = session.getCurrentFlow()?.getCurrentStep())

        // Arguments are positional, so their order must match CurrentStepUIViewModel's
        // constructor. The step passed is the parameter, which equals the field set at the start.
        return CurrentStepUIViewModel(
            ratio,
            instr,
            step,
            preview,
            title,
            uploadTitle,
            details,
            canUpload,
            isFrameVisible,
            canUploadPdf2,
            canUploadTxt
        )

    }

    /**
     * Builds the camera preview title from the currentStep and documentType fields, so it reflects
     * whatever the last buildState call stored, or FRONT and PASSPORT before any call. buildState
     * calls it as the fallback when a text step lacks a name or description. Unknown step names
     * return early with StepTextNotDefined; unlisted types on FRONT or BACK throw
     * UnknownDocumentTypeException.
     */
    fun buildPreviewTitle(): IdentificationStepTextViewModel {

        // Each defined branch yields a string resource id, which is wrapped together with its
        // placeholder at the end of the method.
        val title = when (currentStep) {

            "PASSPORT_COVER" -> R.string.gallaza_document_camera_preview_session_view_information_step_front_document_type_passport_cover_title_v2

            "FRONT" -> {

                // ID_CARD and BANK_ID_SE share the ID card preview title; Kotlin accepts the
                // trailing comma in the condition list.
                when (documentType) {
                    DocumentTypeEnum.ID_CARD,
                    DocumentTypeEnum.BANK_ID_SE,
                    -> R.string.gallaza_document_camera_preview_session_view_information_step_front_document_type_id_card_title_v2

                    DocumentTypeEnum.PASSPORT -> R.string.gallaza_document_camera_preview_session_view_information_step_front_document_type_passport_title_v2
                    DocumentTypeEnum.RESIDENCE_PERMIT -> R.string.gallaza_document_camera_preview_session_view_information_step_front_document_type_residence_permit_title_v2
                    DocumentTypeEnum.OTHER -> R.string.gallaza_document_camera_preview_session_view_information_step_front_document_type_other_title_v2
                    DocumentTypeEnum.DRIVER_LICENSE -> R.string.gallaza_document_camera_preview_session_view_information_step_front_document_type_driver_license_title_v2
                    DocumentTypeEnum.VISA -> R.string.gallaza_document_camera_preview_session_view_information_step_front_document_type_visa_title_v2
                    DocumentTypeEnum.BORDER_CROSSING -> R.string.gallaza_document_camera_preview_session_view_information_step_front_document_type_border_crossing_title_v2
                    DocumentTypeEnum.ASYLUM -> R.string.gallaza_document_camera_preview_session_view_information_step_front_document_type_asylum_title_v2
                    DocumentTypeEnum.NATIONAL_PASSPORT -> R.string.gallaza_document_camera_preview_session_view_information_step_front_document_type_national_passport_title_v2
                    DocumentTypeEnum.PROVISIONAL_DRIVER_LICENSE -> R.string.gallaza_document_camera_preview_session_view_information_step_front_document_type_provisional_driver_license_title_v2
                    DocumentTypeEnum.VOTER_CARD -> R.string.gallaza_document_camera_preview_session_view_information_step_front_document_type_voter_card_title_v2
                    DocumentTypeEnum.OLD_ID_CARD -> R.string.gallaza_document_camera_preview_session_view_information_step_front_document_type_old_id_card_title_v2
                    DocumentTypeEnum.TRAVEL_CARD -> R.string.gallaza_document_camera_preview_session_view_information_step_front_document_type_travel_card_title_v2
                    DocumentTypeEnum.PHOTO_CARD -> R.string.gallaza_document_camera_preview_session_view_information_step_front_document_type_photo_card_title_v2
                    DocumentTypeEnum.MILITARY_CARD -> R.string.gallaza_document_camera_preview_session_view_information_step_front_document_type_military_card_title_v2
                    DocumentTypeEnum.PROOF_OF_AGE_CARD -> R.string.gallaza_document_camera_preview_session_view_information_step_front_document_type_proof_of_age_card_title_v2
                    DocumentTypeEnum.DIPLOMATIC_ID -> R.string.gallaza_document_camera_preview_session_view_information_step_front_document_type_diplomatic_id_card_title_v2
                    DocumentTypeEnum.PAN_CARD -> R.string.gallaza_document_camera_preview_session_view_information_step_front_document_type_pan_card_title_v2
                    DocumentTypeEnum.AADHAAR -> R.string.gallaza_document_camera_preview_session_view_information_step_front_document_type_aadhaar_card_title_v2
                    DocumentTypeEnum.ADDRESS_CARD -> R.string.gallaza_document_camera_preview_session_view_information_step_front_document_type_address_card_title_v2
                    DocumentTypeEnum.SOCIAL_SECURITY_CARD -> R.string.gallaza_document_camera_preview_session_view_information_step_front_document_type_social_security_card_title_v2
                    DocumentTypeEnum.WORK_PERMIT -> R.string.gallaza_document_camera_preview_session_view_information_step_front_document_type_work_permit_title_v2

                    else -> {
                        throw UnknownDocumentTypeException()
                    }
                }
            }

            "BACK" -> {
                when (documentType) {
                    // Back-side preview titles; the set of handled types is the same as in the
                    // FRONT branch above.
                    DocumentTypeEnum.ID_CARD, DocumentTypeEnum.BANK_ID_SE -> R.string.gallaza_document_camera_preview_session_view_information_step_back_document_type_id_card_title_v2
                    DocumentTypeEnum.PASSPORT -> R.string.gallaza_document_camera_preview_session_view_information_step_front_document_type_passport_title_v2
                    DocumentTypeEnum.RESIDENCE_PERMIT ->
                        R.string.gallaza_document_camera_preview_session_view_information_step_back_document_type_residence_permit_title_v2

                    DocumentTypeEnum.OTHER -> R.string.gallaza_document_camera_preview_session_view_information_step_back_document_type_other_title_v2
                    DocumentTypeEnum.DRIVER_LICENSE -> R.string.gallaza_document_camera_preview_session_view_information_step_back_document_type_driver_license_title_v2
                    DocumentTypeEnum.VISA -> R.string.gallaza_document_camera_preview_session_view_information_step_back_document_type_visa_title_v2
                    DocumentTypeEnum.BORDER_CROSSING -> R.string.gallaza_document_camera_preview_session_view_information_step_back_document_type_border_crossing_title_v2
                    DocumentTypeEnum.ASYLUM -> R.string.gallaza_document_camera_preview_session_view_information_step_back_document_type_asylum_title_v2
                    DocumentTypeEnum.NATIONAL_PASSPORT ->
                        R.string.gallaza_document_camera_preview_session_view_information_step_back_document_type_national_passport_title_v2

                    DocumentTypeEnum.PROVISIONAL_DRIVER_LICENSE ->
                        R.string.gallaza_document_camera_preview_session_view_information_step_back_document_type_provisional_driver_license_title_v2

                    DocumentTypeEnum.VOTER_CARD ->
                        R.string.gallaza_document_camera_preview_session_view_information_step_back_document_type_voter_card_title_v2

                    DocumentTypeEnum.OLD_ID_CARD ->
                        R.string.gallaza_document_camera_preview_session_view_information_step_back_document_type_old_id_card_title_v2

                    DocumentTypeEnum.TRAVEL_CARD ->
                        R.string.gallaza_document_camera_preview_session_view_information_step_back_document_type_travel_card_title_v2

                    DocumentTypeEnum.PHOTO_CARD ->
                        R.string.gallaza_document_camera_preview_session_view_information_step_back_document_type_photo_card_title_v2

                    DocumentTypeEnum.MILITARY_CARD ->
                        R.string.gallaza_document_camera_preview_session_view_information_step_back_document_type_military_card_title_v2

                    DocumentTypeEnum.PROOF_OF_AGE_CARD ->
                        R.string.gallaza_document_camera_preview_session_view_information_step_back_document_type_proof_of_age_card_title_v2

                    DocumentTypeEnum.DIPLOMATIC_ID ->
                        R.string.gallaza_document_camera_preview_session_view_information_step_back_document_type_diplomatic_id_card_title_v2

                    DocumentTypeEnum.PAN_CARD ->
                        R.string.gallaza_document_camera_preview_session_view_information_step_back_document_type_pan_card_title_v2

                    DocumentTypeEnum.AADHAAR ->
                        R.string.gallaza_document_camera_preview_session_view_information_step_back_document_type_aadhaar_card_title_v2

                    DocumentTypeEnum.ADDRESS_CARD ->
                        R.string.gallaza_document_camera_preview_session_view_information_step_front_document_type_address_card_title_v2

                    DocumentTypeEnum.SOCIAL_SECURITY_CARD ->
                        R.string.gallaza_document_camera_preview_session_view_information_step_back_document_type_social_security_card_title_v2

                    DocumentTypeEnum.WORK_PERMIT ->
                        R.string.gallaza_document_camera_preview_session_view_information_step_back_document_type_work_permit_title_v2

                    else -> {
                        throw UnknownDocumentTypeException()
                    }

                }
            }

            "FACE" -> R.string.gallaza_face_camera_preview_title_v2

            // As in buildState, this jsonName branch is tested in order after the literal names
            // above it.
            Step.SECOND_UTILITY_BILL.jsonName ->
                R.string.gallaza_document_camera_preview_session_view_information_step_front_document_type_second_proof_of_address_title_v2

            "UTILITY_BILL" -> {
                R.string.gallaza_document_camera_preview_session_view_information_step_front_document_type_proof_of_address_title_v2
            }

            else -> return IdentificationStepTextViewModel.StepTextNotDefined(
                currentStep.replace("_", " "),
                R.string.gallaza_document_camera_results_view_information_step_front_document_type_other_description_placeholder_v2
            )

        }

        // Only known steps reach this point, because the else branch returns directly. The chosen
        // title is paired with the placeholder for the same type and step.
        return IdentificationStepTextViewModel.StepTextDefined(
            title,
            getDescriptionPlaceholder(documentType, currentStep)
        )

    }

    /**
     * Decides whether the document frame is drawn. Only simple steps can show it. Text steps and a
     * null step never do, and any other step kind throws UnknownDocumentTypeException.
     */
    fun isFrameVisible(step: ProcessStep?): Boolean {
        return when {
            step is ProcessStep.SimpleStep -> {

                val documentCameraFrameVisibility =
                    settings.gallazaUISettingsV2.documentFrameVisibility

                // Checked in order: utility bill steps are always frameless, then a global hide
                // applies, then a per-country hide; otherwise the frame shows.
                when {
                    // Utility bills are captured without a document frame
                    step.name == Step.UTILITY_BILL.jsonName ||
                            step.name == Step.SECOND_UTILITY_BILL.jsonName -> false

                    // Global hide: no simple step other than the utility bill ones, which are
                    // already handled, shows a frame under this setting.
                    documentCameraFrameVisibility is DocumentCameraFrameVisibility.HiddenForAllCountriesAndDocumentTypes -> false
                    // Hidden only when the map entry for the selected country's code contains the
                    // current documentType. A null map, null country or missing entry makes the ==
                    // true test false, so the frame shows. Example: the country's entry holds
                    // ID_CARD and documentType is ID_CARD, which gives false.
                    documentCameraFrameVisibility is DocumentCameraFrameVisibility.HiddenForSpecificCountriesAndDocumentTypes
                            -> !(documentCameraFrameVisibility.getCountryDocumentMap()
                        ?.get(session.getSelectedCountry()?.countryCode)
                        ?.contains(documentType) == true)

                    else -> true

                }
            }

            // Text steps are always frameless, whatever the visibility setting.
            step is ProcessStep.TextStep -> false
            // A null step, such as when there is no current flow, also hides the frame.
            step == null -> false
            else -> throw UnknownDocumentTypeException()
        }
    }

    companion object {
        @JvmStatic
        fun getDescriptionPlaceholder(documentType: DocumentTypeEnum, step: String): Int {

            // PASSPORT_COVER has one placeholder, whatever the document type.
            return if (step == "PASSPORT_COVER") {
                R.string.gallaza_document_camera_results_view_information_step_front_document_type_passport_cover_description_placeholder_v2
            } else {
                if (step == "FRONT") {
                    // FRONT distinguishes only five types. Every other type, for example VISA,
                    // gets the generic front "other" placeholder.
                    when (documentType) {
                        DocumentTypeEnum.ID_CARD -> R.string.gallaza_document_camera_results_view_information_step_front_document_type_id_card_description_placeholder_v2
                        DocumentTypeEnum.PASSPORT -> R.string.gallaza_document_camera_results_view_information_step_front_document_type_passport_description_placeholder_v2
                        DocumentTypeEnum.RESIDENCE_PERMIT -> R.string.gallaza_document_camera_results_view_information_step_front_document_type_residence_permit_description_placeholder_v2
                        DocumentTypeEnum.OTHER -> R.string.gallaza_document_camera_results_view_information_step_front_document_type_other_description_placeholder_v2
                        DocumentTypeEnum.DRIVER_LICENSE -> R.string.gallaza_document_camera_results_view_information_step_front_document_type_driver_license_description_placeholder_v2
                        else -> R.string.gallaza_document_camera_results_view_information_step_front_document_type_other_description_placeholder_v2
                    }
                } else {
                    if (step == "BACK") {
                        // BACK uses the same five-type split with back-side placeholders and a
                        // back "other" fallback.
                        when (documentType) {
                            DocumentTypeEnum.ID_CARD -> R.string.gallaza_document_camera_results_view_information_step_back_document_type_id_card_description_placeholder_v2
                            DocumentTypeEnum.PASSPORT -> R.string.gallaza_document_camera_results_view_information_step_front_document_type_passport_description_placeholder_v2
                            DocumentTypeEnum.RESIDENCE_PERMIT -> R.string.gallaza_document_camera_results_view_information_step_back_document_type_residence_permit_description_placeholder_v2
                            DocumentTypeEnum.OTHER -> R.string.gallaza_document_camera_results_view_information_step_back_document_type_other_description_placeholder_v2
                            DocumentTypeEnum.DRIVER_LICENSE -> R.string.gallaza_document_camera_results_view_information_step_back_document_type_driver_license_description_placeholder_v2
                            else -> R.string.gallaza_document_camera_results_view_information_step_back_document_type_other_description_placeholder_v2
                        }
                    } else {
                        // Both utility bill steps ignore the document type.
                        if (step == "UTILITY_BILL") {
                            R.string.gallaza_document_camera_results_view_information_step_front_document_type_proof_of_address_description_placeholder_v2
                        } else {
                            // Compared against the enum's jsonName rather than a literal string.
                            if (step == Step.SECOND_UTILITY_BILL.jsonName) {
                                R.string.gallaza_document_camera_results_view_information_step_front_document_type_second_proof_of_address_description_placeholder_v2
                            } else {
                                // Any remaining step, FACE included, gets the front ID card
                                // placeholder.
                                R.string.gallaza_document_camera_results_view_information_step_front_document_type_id_card_description_placeholder_v2
                            }
                        }
                    }
                }
            }
        }
    }


}
