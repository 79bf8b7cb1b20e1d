package com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies

/**
 * Body of document/set: the chosen document type's name (a DocumentTypeEnum name or a custom type).
 */
data class DocumentTypeRequest(val documentType: String, val authToken: String?)
