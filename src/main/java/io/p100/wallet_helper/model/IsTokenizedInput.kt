/*
 * Moshi-mapped input naming a card to check. Its network and token service provider arrive as
 * strings and are turned into integer ids by PaymentNetworkManager.
 */
package io.p100.wallet_helper.model

import androidx.annotation.Keep
import app.cards.PaymentNetworkManager
import com.squareup.moshi.Json

@Keep
data class IsTokenizedInput(
    val identifier: String?,
    @Json(name = "network") private val _network: String?,
    @Json(name = "tokenServiceProvider") private val _tokenServiceProvider: String?,
    val issuerName: String?,
) {
    /**
     * A null string gives null; otherwise the lookup runs again on every read, with nothing
     * cached.
     */
    val network: Int?
        get() = if (_network != null) PaymentNetworkManager.networkId(_network) else null

    val tokenServiceProvider: Int?
        get() = if (_tokenServiceProvider != null) PaymentNetworkManager.tokenProviderId(
            _tokenServiceProvider
        ) else null
}
