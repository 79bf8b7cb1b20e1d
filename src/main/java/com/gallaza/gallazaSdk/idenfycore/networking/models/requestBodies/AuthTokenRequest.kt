package com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies

/**
 * Request body that carries only the session's auth token.
 */
data class AuthTokenRequest(val authToken: String?)
