/*
 * Maps each DocumentTypeEnum constant to a drawable resource id, returned as a plain Int marked
 * @DrawableRes. The mapping is one when expression with no state, so it needs no setup or call
 * order. Several constants share one drawable, so an icon alone does not identify the document
 * type.
 */
package app.gallaza.documents

import androidx.annotation.DrawableRes
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum
import io.p100.app.R

internal object DocumentTypeIcons {
    /**
     * The when is an expression with no else branch, so it must name every DocumentTypeEnum
     * constant. A constant added to the enum stops compilation here until it is given an icon.
     */
    @DrawableRes
    fun iconFor(documentTypeEnum: DocumentTypeEnum): Int {
        return when (documentTypeEnum) {
            DocumentTypeEnum.ID_CARD -> R.drawable.gallaza_ic_documents_type_selection_id_card_v2
            DocumentTypeEnum.PASSPORT -> R.drawable.gallaza_ic_documents_type_selection_passport_v2
            DocumentTypeEnum.OTHER -> R.drawable.gallaza_ic_documents_type_selection_other_v2
            DocumentTypeEnum.DRIVER_LICENSE -> R.drawable.gallaza_ic_documents_type_selection_driver_license_v2
            DocumentTypeEnum.RESIDENCE_PERMIT -> R.drawable.gallaza_ic_documents_type_selection_residence_permit_v2
            DocumentTypeEnum.VISA -> R.drawable.gallaza_ic_documents_type_selection_visa_v2
            DocumentTypeEnum.BORDER_CROSSING -> R.drawable.gallaza_ic_documents_type_selection_border_crossing_v2
            DocumentTypeEnum.ASYLUM -> R.drawable.gallaza_ic_documents_type_selection_asylum_v2
            DocumentTypeEnum.NATIONAL_PASSPORT -> R.drawable.gallaza_ic_documents_type_selection_national_passport_v2
            DocumentTypeEnum.PROVISIONAL_DRIVER_LICENSE -> R.drawable.gallaza_ic_documents_type_selection_provisional_driver_license_v2
            DocumentTypeEnum.VOTER_CARD -> R.drawable.gallaza_ic_documents_type_selection_voter_card_v2
            // OLD_ID_CARD has no drawable of its own and reuses the ID_CARD icon.
            DocumentTypeEnum.OLD_ID_CARD -> R.drawable.gallaza_ic_documents_type_selection_id_card_v2
            DocumentTypeEnum.TRAVEL_CARD -> R.drawable.gallaza_ic_documents_type_selection_national_travel_card_v2
            DocumentTypeEnum.PHOTO_CARD -> R.drawable.gallaza_ic_documents_type_selection_national_photo_card_v2
            DocumentTypeEnum.MILITARY_CARD -> R.drawable.gallaza_ic_documents_type_selection_military_card_v2
            DocumentTypeEnum.PROOF_OF_AGE_CARD -> R.drawable.gallaza_ic_documents_type_selection_proof_of_age_document_v2
            DocumentTypeEnum.DIPLOMATIC_ID -> R.drawable.gallaza_ic_documents_type_diplomatic_id_card_v2
            // PAN_CARD and AADHAAR also reuse the ID_CARD icon, so four constants in all (ID_CARD,
            // OLD_ID_CARD, PAN_CARD, AADHAAR) show the same drawable.
            DocumentTypeEnum.PAN_CARD -> R.drawable.gallaza_ic_documents_type_selection_id_card_v2
            DocumentTypeEnum.AADHAAR -> R.drawable.gallaza_ic_documents_type_selection_id_card_v2
            DocumentTypeEnum.ADDRESS_CARD -> R.drawable.gallaza_ic_documents_type_selection_address_card_v2
            DocumentTypeEnum.SOCIAL_SECURITY_CARD -> R.drawable.gallaza_ic_documents_type_selection_social_security_card_v2
            DocumentTypeEnum.WORK_PERMIT -> R.drawable.gallaza_ic_documents_type_selection_work_permit_v2
            DocumentTypeEnum.BANK_ID_SE -> R.drawable.gallaza_ic_documents_type_selection_bank_id_se_v2
        }
    }
}
