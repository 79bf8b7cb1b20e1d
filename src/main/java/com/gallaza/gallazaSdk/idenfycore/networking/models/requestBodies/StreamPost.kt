package com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies

/**
 * Body of storage/store/upload-v4 and stream-v4: one step's photo as base64. skipAnalysis null
 * means the analysis already succeeded; sessionId and metadata go only with stream-v4.
 */
data class StreamPost(
    val authToken: String?,
    val image: String,
    val step: String,
    val skipAnalysis: Boolean?,
    val sessionId: String?,
    val metadata: String?
)
