package com.gallaza.gallazaSdk.liveness.idcheck.data.models

/**
 * Body of liveliness/enrollment/v4: a liveness session's face scan and audit trail, under a
 * request id chosen by the app.
 */
class LivenessEnrollmentModel(
    val authToken: String?,
    val sessionId: String?,
    val faceScan: String,
    val auditTrail: Array<String>?,
    val lowQualityAuditTrailImage: String,
    val externalDatabaseRefID: String
)
