package com.gallaza.gallazaSdk.idenfycore.models.documentTypeData

/**
 * One entry of document/list-v3. A null steps list means FRONT, BACK and FACE.
 */
data class DocumentTypeDTO(
    val type: String?,
    val steps: List<String>?,
    val additionalSteps: Map<String, AdditionalStepDTO>?,
    val nfcSupported: Boolean?
)
