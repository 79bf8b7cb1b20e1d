/*
 * Callbacks that liveness processing uses to report completion, network errors, loading or too
 * many attempts.
 */
package com.gallaza.gallazaSdk.liveness.idcheck.domain.utils

internal interface ProcessingDelegate {
    fun navigateAfterLivenessCompleted()
    fun onNetworkErrorOccured(throwable: Throwable)
    fun zoomInitializedLoading()
    fun tooManyAttempts()
}
