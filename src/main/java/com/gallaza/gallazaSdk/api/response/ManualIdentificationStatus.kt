package com.gallaza.gallazaSdk.api.response

/**
 * The manual review's state, as handed to the host app (a suspected review is reported as FAILED).
 */
enum class ManualIdentificationStatus {
    APPROVED,
    FAILED,
    WAITING,
    INACTIVE
}
