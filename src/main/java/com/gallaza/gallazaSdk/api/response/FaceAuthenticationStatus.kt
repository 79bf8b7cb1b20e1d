package com.gallaza.gallazaSdk.api.response

/**
 * Outcome of a face authentication; EXIT means the user left before a verdict.
 */
enum class FaceAuthenticationStatus {
    SUCCESS,
    FAILED,
    EXIT
}
