package com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies

/**
 * Body of /storage/store/pdf-v2: a step's document uploaded as a base64 PDF.
 */
data class PdfUploadModel(
    val authToken: String?,
    val pdf: String,
    val step: String?
)
