package com.gallaza.gallazaSdk.idenfycore.models.documentTypeData

/**
 * One additional step of a document type: texts per locale and key, and free-form settings
 * (booleans, numbers or strings).
 */
data class AdditionalStepDTO(
    val texts: Map<String, Map<String, String>>?,
    val settings: Map<String, Any?>?
)
