package com.gallaza.gallazaSdk.idenfycore.models.documentTypeData

/**
 * Answer of document/get-v2: what the backend found on the analysed document.
 */
data class DocumentDataAfterAnalyzationDTO(
    val documentType: String?,
    val nfcSupported: Boolean?,
    val identificationSteps: List<String>?,
    val additionalSteps: Map<String, AdditionalStepDTO>?,
    val processingId: String?,
    val frontProcessingId: String?,
    val backProcessingId: String?
)
