package com.gallaza.gallazaSdk.liveness.data.models

import com.jalvolia.sdk.JalvoLiaSessionStatus

/**
 * Why a liveness session failed: a status the liveness SDK reported, or any other error.
 */
sealed class JalvoLiaError {
    data class JalvoLiaStatus(val status: JalvoLiaSessionStatus) : JalvoLiaError()
    data class GeneralError(val throwable: Throwable) : JalvoLiaError()
}
