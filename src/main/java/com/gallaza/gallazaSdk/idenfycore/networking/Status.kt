package com.gallaza.gallazaSdk.idenfycore.networking

/**
 * State of a request or an uploaded step: still loading, done, or failed.
 */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
