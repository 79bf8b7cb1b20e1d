package com.gallaza.gallazaSdk.core.domain.models

/**
 * Processing status of an identification; status is the value the backend sends.
 */
enum class GallazaProcessingStatus(val status: String) {
    FINISHED("FINISHED"),
    PROCESSING("PROCESSING"),
    NOT_STARTED("NOT_STARTED")
}
