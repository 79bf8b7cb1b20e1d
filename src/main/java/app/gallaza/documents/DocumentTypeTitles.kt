/*
 * Resolves the display title for a document type into a NameUiViewModel.DocumentInfo, reading the
 * text from string resources through the supplied Context. Every DocumentTypeEnum constant has its
 * own branch and its own string resource. So, unlike in DocumentTypeIcons, OLD_ID_CARD, PAN_CARD
 * and AADHAAR get titles distinct from ID_CARD. Nothing is cached: each call does a fresh lookup
 * and returns a new DocumentInfo, so the text follows whatever configuration the given context has
 * at that moment.
 */
package app.gallaza.documents

import android.content.Context
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum
import io.p100.app.R
import app.documentselection.NameUiViewModel
import app.documentselection.NameUiViewModel.DocumentInfo

internal object DocumentTypeTitles {

    /**
     * The suppressed warnings come from one branch per enum constant. Because the when is an
     * expression with no else, a new DocumentTypeEnum constant must get a branch here as well as
     * in DocumentTypeIcons.iconFor, or compilation fails.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    fun titleFor(
        documentType: DocumentTypeEnum,
        context: Context,
    ): NameUiViewModel.DocumentInfo {
        // Context.getString throws Resources.NotFoundException when an id is missing from the
        // context's resources. The passed context must therefore carry the io.p100.app resources
        // referenced below.
        return when (documentType) {
            DocumentTypeEnum.ID_CARD -> {
                // Every branch builds DocumentInfo the same way and passes only title, so the
                // branches differ only in which string resource they read.
                DocumentInfo(
                    title = context.getString(
                        R.string.gallaza_documents_selection_view_list_item_document_type_id_card_title_v2
                    )
                )
            }
            DocumentTypeEnum.PASSPORT -> {
                DocumentInfo(
                    title =  context.getString(
                        R.string.gallaza_documents_selection_view_list_item_document_type_passport_title_v2
                    )
                )
            }
            DocumentTypeEnum.OTHER -> {
                DocumentInfo(
                    title = context.getString(
                        R.string.gallaza_documents_selection_view_list_item_document_type_other_title_v2
                    )
                )
            }
            DocumentTypeEnum.DRIVER_LICENSE -> {
                DocumentInfo(
                    title = context.getString(
                        R.string.gallaza_documents_selection_view_list_item_document_type_driver_licence_title_v2
                    )
                )
            }
            DocumentTypeEnum.RESIDENCE_PERMIT -> {
                DocumentInfo(
                    title = context.getString(
                        R.string.gallaza_documents_selection_view_list_item_document_type_residence_permit_titlev2
                    )
                )
            }
            DocumentTypeEnum.VISA -> {
                DocumentInfo(
                    title = context.getString(
                        R.string.gallaza_documents_selection_view_list_item_document_type_visa_title_v2
                    )
                )
            }
            DocumentTypeEnum.BORDER_CROSSING -> {
                DocumentInfo(
                    title = context.getString(
                        R.string.gallaza_documents_selection_view_list_item_document_type_border_crossing_title_v2
                    )
                )
            }
            DocumentTypeEnum.ASYLUM -> {
                DocumentInfo(
                    title = context.getString(
                        R.string.gallaza_documents_selection_view_list_item_document_type_asylum_title_v2
                    )
                )
            }
            // NATIONAL_PASSPORT is kept apart from PASSPORT, with its own title here and its own
            // icon in DocumentTypeIcons.
            DocumentTypeEnum.NATIONAL_PASSPORT -> {
                DocumentInfo(
                    title = context.getString(
                        R.string.gallaza_documents_selection_view_list_item_document_type_national_passport_title_v2
                    )
                )
            }
            // PROVISIONAL_DRIVER_LICENSE likewise has a separate title and icon from
            // DRIVER_LICENSE, so the two are told apart both by text and by image.
            DocumentTypeEnum.PROVISIONAL_DRIVER_LICENSE -> {
                DocumentInfo(
                    title = context.getString(
                        R.string.gallaza_documents_selection_view_list_item_document_type_provisional_driver_license_title_v2
                    )
                )
            }
            DocumentTypeEnum.VOTER_CARD -> {
                DocumentInfo(
                    title =  context.getString(
                        R.string.gallaza_documents_selection_view_list_item_document_type_voter_card_title_v2
                    )
                )
            }
            // OLD_ID_CARD reads its own title resource even though DocumentTypeIcons gives it the
            // ID_CARD icon. In a list the two can then be told apart only by this text.
            DocumentTypeEnum.OLD_ID_CARD -> {
                DocumentInfo(
                    title =  context.getString(
                        R.string.gallaza_documents_selection_view_list_item_document_type_old_id_card_title_v2
                    )
                )
            }
            DocumentTypeEnum.TRAVEL_CARD -> {
                DocumentInfo(
                    title =  context.getString(
                        R.string.gallaza_documents_selection_view_list_item_document_type_travel_card_title_v2
                    )
                )
            }
            DocumentTypeEnum.PHOTO_CARD -> {
                DocumentInfo(
                    title =  context.getString(
                        R.string.gallaza_documents_selection_view_list_item_document_type_photo_card_title_v2
                    )
                )
            }
            DocumentTypeEnum.MILITARY_CARD -> {
                DocumentInfo(
                    title =  context.getString(
                        R.string.gallaza_documents_selection_view_list_item_document_type_military_card_title_v2
                    )
                )
            }
            DocumentTypeEnum.PROOF_OF_AGE_CARD -> {
                DocumentInfo(
                    title =  context.getString(
                        R.string.gallaza_documents_selection_view_list_item_document_type_proof_of_age_card_title_v2
                    )
                )
            }
            DocumentTypeEnum.DIPLOMATIC_ID -> {
                DocumentInfo(
                    title =  context.getString(
                        R.string.gallaza_documents_selection_view_list_item_document_type_diplomatic_id_card_title_v2
                    )
                )
            }
            // PAN_CARD, like AADHAAR below, shares the ID_CARD icon but has a title of its own.
            // Changing these titles to a shared string would leave the three types looking
            // identical.
            DocumentTypeEnum.PAN_CARD -> {
                DocumentInfo(
                    title =  context.getString(
                        R.string.gallaza_documents_selection_view_list_item_document_type_pan_card_title_v2
                    )
                )
            }
            DocumentTypeEnum.AADHAAR -> {
                DocumentInfo(
                    title =  context.getString(
                        R.string.gallaza_documents_selection_view_list_item_document_type_aadhaar_card_title_v2
                    )
                )
            }
            DocumentTypeEnum.ADDRESS_CARD -> {
                DocumentInfo(
                    title =  context.getString(
                        R.string.gallaza_documents_selection_view_list_item_document_type_address_card_title_v2
                    )
                )
            }
            DocumentTypeEnum.SOCIAL_SECURITY_CARD -> {
                DocumentInfo(
                    title =  context.getString(
                        R.string.gallaza_documents_selection_view_list_item_document_type_social_security_card_title_v2
                    )
                )
            }
            DocumentTypeEnum.WORK_PERMIT -> {
                DocumentInfo(
                    title =  context.getString(
                        R.string.gallaza_documents_selection_view_list_item_document_type_work_permit_title_v2
                    )
                )
            }
            // This is the last branch. The titles here and the icons in DocumentTypeIcons cover
            // the same 23 constants, one branch each, so the two mappings must be kept in step
            // when the enum changes.
            DocumentTypeEnum.BANK_ID_SE -> {
                DocumentInfo(
                    title =  context.getString(
                        R.string.gallaza_documents_selection_view_list_item_document_type_bank_id_se_title_v2
                    )
                )
            }
        }
    }
}
