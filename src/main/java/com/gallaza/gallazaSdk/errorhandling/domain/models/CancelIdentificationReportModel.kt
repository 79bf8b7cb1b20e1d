package com.gallaza.gallazaSdk.errorhandling.domain.models

/**
 * Body of /identification/cancel and /identification/error: the auth token and the metadata
 * gathered during the session.
 */
data class CancelIdentificationReportModel(
    val authToken: String?,
    val headers: Map<String, String>?
)
