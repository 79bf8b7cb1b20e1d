package app.digitid.model

/**
 * Answer of the digital-id session routes: the URL where the user continues the eID session.
 */
data class DigitIdSessionResponse(
    val continueUrl: String?
)
