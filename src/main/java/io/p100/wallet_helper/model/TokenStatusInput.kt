/*
 * Moshi-mapped token status request whose non-null provider name becomes an integer id on each
 * read.
 */
package io.p100.wallet_helper.model

import androidx.annotation.Keep
import app.cards.PaymentNetworkManager
import com.squareup.moshi.Json

@Keep
data class TokenStatusInput(
    @Json(name = "tokenServiceProvider") private val _tokenServiceProvider: String,
    val tokenReferenceId: String,
) {
    val tokenServiceProvider: Int
        get() = PaymentNetworkManager.tokenProviderId(_tokenServiceProvider)
}
