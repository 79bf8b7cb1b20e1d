/*
 * Retry count and per-retry delay, in seconds, for regular network calls.
 */
package com.gallaza.gallazaSdk.networking.domain.utils

object ConstsNetworking {
    const val RETRY_TIMES_REGULAR_NETWORK = 5

    const val RETRY_DELAY_IN_SECONDS_REGULAR_NETWORK = 5L


}
