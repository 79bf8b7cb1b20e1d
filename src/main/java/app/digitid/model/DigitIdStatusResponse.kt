package app.digitid.model

/**
 * Answer of …/digital-id/status/: whether the eID session finished successfully.
 */
data class DigitIdStatusResponse(
    val success: Boolean?
)
