package com.gallaza.gallazaSdk.api.logging

/** The host app's logging handler: it receives each SDK event with its message and the session token. */
interface GallazaLoggingHandlerUseCase {
    fun logEvent(event: String, message: String, token: String)
}
