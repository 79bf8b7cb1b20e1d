package com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies

/**
 * Body of liveliness/verify/v3: one liveness session's face scan and audit trail images (base64).
 */
class LivenessCheck(
    val faceScan: String,
    val auditTrail: Array<String>?,
    val lowQualityAuditTrail: String,
    val sessionId: String? = null,
    val authToken: String? = null
)
