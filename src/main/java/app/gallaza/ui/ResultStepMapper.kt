/*
 * Turns a document flow's steps into the loaded state for the identification results screen, with
 * one row per step and every row starting as LOADING. Each row's title is chosen in a fixed order.
 * A text step's localized "name" for the locale's language comes first. Next come the literal
 * "EID" and "NFC" labels. Last is a string resource picked by step name and, for FRONT and BACK,
 * by the flow's document type. Unknown step names fall back to a generic title, but an unlisted
 * document type on a FRONT or BACK step throws and aborts the whole mapping.
 */
package app.gallaza.ui

import com.gallaza.gallazaSdk.garvelio.presentation.state.GarveLioStepStateEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import app.flow4.DocumentFlow
import app.flow4.Step2.SimpleStep
import app.flow4.Step2.TextStep
import identification.results.state.IdentificationResultsState
import identification.results.ui.GarveLioStepUIViewModel
import identification.results.ui.ResultsTitle
import io.UnknownDocumentTypeException
import io.p100.app.R
import java.util.Locale

/**
 * Holds no fields, so each call's result depends only on the receiving flow and the locale passed
 * in; callers need ResultStepMapper in scope to use the extension.
 */
object ResultStepMapper {
    /**
     * Produces items in the same order as originalSteps, one per step, so an empty step list gives
     * a Loaded state with an empty itemsToShow. The locale is read only for the text-step name
     * lookup, never for the resource titles.
     */
    fun DocumentFlow.toResultItems(
        locale: Locale
    ): IdentificationResultsState.Loaded {
        // The document type comes from the flow, not the step, so every step in one call sees the
        // same value; only the FRONT and BACK branches below read it.
        val stepCollectingItems = originalSteps.map { step ->
            val documentType = documentTypeData.enum
            // A localized name from the step's texts takes precedence over the built-in titles
            val additionalName = if (step !is SimpleStep) {
                // Only a TextStep can supply its own name; a SimpleStep or any other step type
                // gets null here and falls through to the built-in titles.
                if (step is TextStep) {
                    // Lookup is keyed by language code only, so Locale("lt", "LT") reads
                    // texts["lt"]; a missing language map or a missing "name" key gives null, and
                    // the built-in titles are used instead.
                    step.texts[locale.language]?.get("name")
                } else null
            } else null
            // Every row is created with stepState LOADING; this mapper never sets any other state.
            GarveLioStepUIViewModel(
                step = step,
                resultsTitleViewModel = when {
                    // The when takes the first match, so a text step whose name is FRONT but which
                    // has a localized name shows that name, and its document type is never
                    // checked.
                    additionalName != null -> {
                        ResultsTitle.ResultsTitleStringProvided(additionalName)
                    }

                    // EID and NFC get fixed literal strings rather than resource ids, so their
                    // titles are the same in every locale.
                    step.name == "EID" -> {
                        ResultsTitle.ResultsTitleStringProvided("EID")
                    }

                    // Like EID, the step name is compared exactly and case-sensitively, so "nfc"
                    // would not match and would reach the generic fallback below.
                    step.name == "NFC" -> {
                        ResultsTitle.ResultsTitleStringProvided("NFC")
                    }

                    else -> {
                        // All remaining steps get an integer resource id passed as stepTitleStart
                        // instead of ready text.
                        ResultsTitle.ResultsTitleIntProvided(
                            stepTitleStart = when {
                                // Name checks are exact string comparisons, so a step name
                                // differing only in case falls to the final else branch.
                                step.name == "PASSPORT_COVER" -> {
                                    R.string.gallaza_identification_results_step_passport_cover_title_v2
                                }

                                step.name == "FRONT" -> {
                                    // The front title depends on the document type; each listed
                                    // type maps to its own resource, and any enum value not listed
                                    // throws UnknownDocumentTypeException, which escapes
                                    // toResultItems so no state is returned for the flow at all.
                                    when (documentType) {
                                        DocumentTypeEnum.PASSPORT -> {
                                            R.string.gallaza_identification_results_step_front_document_type_passport_title_v2
                                        }

                                        DocumentTypeEnum.RESIDENCE_PERMIT -> {
                                            R.string.gallaza_identification_results_step_front_document_type_residence_permit_title_v2
                                        }

                                        // ID_CARD and BANK_ID_SE share one front title, so both
                                        // show the ID card wording.
                                        DocumentTypeEnum.ID_CARD, DocumentTypeEnum.BANK_ID_SE -> {
                                            R.string.gallaza_identification_results_step_front_document_type_id_card_title_v2
                                        }

                                        // OTHER picks the same resource that the final fallback
                                        // uses for unrecognized step names.
                                        DocumentTypeEnum.OTHER -> {
                                            R.string.gallaza_identification_results_step_front_document_type_other_title_v2
                                        }

                                        DocumentTypeEnum.DRIVER_LICENSE -> {
                                            R.string.gallaza_identification_results_step_front_document_type_driver_license_title_v2
                                        }

                                        DocumentTypeEnum.VISA -> {
                                            R.string.gallaza_identification_results_step_front_document_type_visa_title_v2
                                        }

                                        DocumentTypeEnum.BORDER_CROSSING -> {
                                            R.string.gallaza_identification_results_step_front_document_type_border_crossing_title_v2
                                        }

                                        DocumentTypeEnum.ASYLUM -> {
                                            R.string.gallaza_identification_results_step_front_document_type_asylum_title_v2
                                        }

                                        DocumentTypeEnum.NATIONAL_PASSPORT -> {
                                            R.string.gallaza_identification_results_step_front_document_type_national_passport_title_v2
                                        }

                                        DocumentTypeEnum.PROVISIONAL_DRIVER_LICENSE -> {
                                            R.string.gallaza_identification_results_step_front_document_type_provisional_driver_license_title_v2
                                        }

                                        DocumentTypeEnum.VOTER_CARD -> {
                                            R.string.gallaza_identification_results_step_front_document_type_voter_card_title_v2
                                        }

                                        DocumentTypeEnum.OLD_ID_CARD -> {
                                            R.string.gallaza_identification_results_step_front_document_type_old_id_card_title_v2
                                        }

                                        DocumentTypeEnum.TRAVEL_CARD -> {
                                            R.string.gallaza_identification_results_step_front_document_type_travel_card_title_v2
                                        }

                                        DocumentTypeEnum.PHOTO_CARD -> {
                                            R.string.gallaza_identification_results_step_front_document_type_photo_card_title_v2
                                        }

                                        DocumentTypeEnum.MILITARY_CARD -> {
                                            R.string.gallaza_identification_results_step_front_document_type_military_card_title_v2
                                        }

                                        DocumentTypeEnum.PROOF_OF_AGE_CARD -> {
                                            R.string.gallaza_identification_results_step_front_document_type_proof_of_age_card_title_v2
                                        }

                                        DocumentTypeEnum.DIPLOMATIC_ID -> {
                                            R.string.gallaza_identification_results_step_front_document_type_diplomatic_id_card_title_v2
                                        }

                                        DocumentTypeEnum.PAN_CARD -> {
                                            R.string.gallaza_identification_results_step_front_document_type_pan_card_title_v2
                                        }

                                        DocumentTypeEnum.AADHAAR -> {
                                            R.string.gallaza_identification_results_step_front_document_type_aadhaar_card_title_v2
                                        }

                                        DocumentTypeEnum.ADDRESS_CARD -> {
                                            R.string.gallaza_identification_results_step_front_document_type_address_card_title_v2
                                        }

                                        DocumentTypeEnum.SOCIAL_SECURITY_CARD -> {
                                            R.string.gallaza_identification_results_step_front_document_type_social_security_card_title_v2
                                        }

                                        DocumentTypeEnum.WORK_PERMIT -> {
                                            // WORK_PERMIT is the last listed front type; adding a
                                            // new DocumentTypeEnum value requires a branch here or
                                            // FRONT steps of that type will throw.
                                            R.string.gallaza_identification_results_step_front_document_type_work_permit_title_v2
                                        }

                                        else -> throw UnknownDocumentTypeException()
                                    }
                                }

                                step.name == "BACK" -> {
                                    // BACK has its own when over the same set of document types as
                                    // FRONT, so a new type must be added to both to avoid the
                                    // exception.
                                    when (documentType) {
                                        DocumentTypeEnum.PASSPORT -> {
                                            R.string.gallaza_identification_results_step_front_document_type_passport_title_v2
                                        }

                                        DocumentTypeEnum.RESIDENCE_PERMIT -> {
                                            R.string.gallaza_identification_results_step_back_document_type_residence_permit_title_v2
                                        }

                                        // As on the front side, ID_CARD and BANK_ID_SE share a
                                        // single back title.
                                        DocumentTypeEnum.ID_CARD, DocumentTypeEnum.BANK_ID_SE -> {
                                            R.string.gallaza_identification_results_step_back_document_type_id_card_title_v2
                                        }

                                        DocumentTypeEnum.OTHER -> {
                                            R.string.gallaza_identification_results_step_back_document_type_other_title_v2
                                        }

                                        DocumentTypeEnum.DRIVER_LICENSE -> {
                                            R.string.gallaza_identification_results_step_back_document_type_driver_license_title_v2
                                        }

                                        DocumentTypeEnum.VISA -> {
                                            R.string.gallaza_identification_results_step_back_document_type_visa_title_v2
                                        }

                                        DocumentTypeEnum.BORDER_CROSSING -> {
                                            R.string.gallaza_identification_results_step_back_document_type_border_crossing_title_v2
                                        }

                                        DocumentTypeEnum.ASYLUM -> {
                                            R.string.gallaza_identification_results_step_back_document_type_asylum_title_v2
                                        }

                                        DocumentTypeEnum.NATIONAL_PASSPORT -> {
                                            R.string.gallaza_identification_results_step_back_document_type_national_passport_title_v2
                                        }

                                        DocumentTypeEnum.PROVISIONAL_DRIVER_LICENSE -> {
                                            R.string.gallaza_identification_results_step_back_document_type_provisional_driver_license_title_v2
                                        }

                                        DocumentTypeEnum.VOTER_CARD -> {
                                            R.string.gallaza_identification_results_step_back_document_type_voter_card_title_v2
                                        }

                                        DocumentTypeEnum.OLD_ID_CARD -> {
                                            R.string.gallaza_identification_results_step_back_document_type_old_id_card_title_v2
                                        }

                                        DocumentTypeEnum.TRAVEL_CARD -> {
                                            R.string.gallaza_identification_results_step_back_document_type_travel_card_title_v2
                                        }

                                        DocumentTypeEnum.PHOTO_CARD -> {
                                            R.string.gallaza_identification_results_step_back_document_type_photo_card_title_v2
                                        }

                                        DocumentTypeEnum.MILITARY_CARD -> {
                                            R.string.gallaza_identification_results_step_back_document_type_military_card_title_v2
                                        }

                                        DocumentTypeEnum.PROOF_OF_AGE_CARD -> {
                                            R.string.gallaza_identification_results_step_back_document_type_proof_of_age_card_title_v2
                                        }

                                        DocumentTypeEnum.DIPLOMATIC_ID -> {
                                            R.string.gallaza_identification_results_step_back_document_type_diplomatic_id_card_title_v2
                                        }

                                        DocumentTypeEnum.PAN_CARD -> {
                                            R.string.gallaza_identification_results_step_back_document_type_pan_card_title_v2
                                        }

                                        DocumentTypeEnum.AADHAAR -> {
                                            R.string.gallaza_identification_results_step_back_document_type_aadhaar_card_title_v2
                                        }

                                        DocumentTypeEnum.ADDRESS_CARD -> {
                                            R.string.gallaza_identification_results_step_front_document_type_address_card_title_v2
                                        }

                                        DocumentTypeEnum.SOCIAL_SECURITY_CARD -> {
                                            R.string.gallaza_identification_results_step_back_document_type_social_security_card_title_v2
                                        }

                                        DocumentTypeEnum.WORK_PERMIT -> {
                                            // WORK_PERMIT ends the back list; the else after it
                                            // throws for any other type, just as for FRONT.
                                            R.string.gallaza_identification_results_step_back_document_type_work_permit_title_v2
                                        }

                                        else -> throw UnknownDocumentTypeException()
                                    }
                                }

                                // The face step title does not depend on the document type.
                                step.name == "FACE" -> {
                                    R.string.gallaza_identification_results_step_face
                                }

                                // A UTILITY_BILL step is matched by a literal name, while the
                                // second bill is matched through the Step enum below.
                                step.name == "UTILITY_BILL" -> {
                                    R.string.gallaza_identification_results_step_proof_of_address_title_v2
                                }

                                // This matches only when the step name equals the jsonName of
                                // Step.SECOND_UTILITY_BILL, so a change to that enum's json name
                                // changes what this branch matches.
                                step.name == Step.SECOND_UTILITY_BILL.jsonName -> {
                                    R.string.gallaza_identification_results_step_second_proof_of_address_title_v2
                                }

                                else -> {
                                    // Any step name not matched above gets the generic
                                    // other-document front title, so unknown steps never throw
                                    // here; only the FRONT and BACK branches can fail.
                                    R.string.gallaza_identification_results_step_front_document_type_other_title_v2
                                }
                            }
                        )
                    }
                },
                stepState = GarveLioStepStateEnum.LOADING
            )
        }
        // Wraps the mapped rows in the Loaded state. The list keeps the original step order, so
        // positions in itemsToShow line up with positions in originalSteps.
        return IdentificationResultsState.Loaded(
            itemsToShow = stepCollectingItems
        )
    }
}
