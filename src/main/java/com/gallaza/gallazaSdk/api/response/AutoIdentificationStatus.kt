package com.gallaza.gallazaSdk.api.response

/**
 * The automatic check's verdict, as handed to the host app.
 */
enum class AutoIdentificationStatus {
    APPROVED,
    FAILED,
    UNVERIFIED
}
