package io.p100.wallet_helper.model

import androidx.annotation.Keep
import app.cards.PaymentNetworkManager
import com.squareup.moshi.Json as JsonName

@Keep
data class IsTokenizedInput(
    val identifier: String?,
    @JsonName(name = "network") private val _network: String?,
    @JsonName(name = "tokenServiceProvider") private val _tokenServiceProvider: String?,
    val issuerName: String?,
) {
    /**
     * Null when the field is absent; otherwise the string is mapped again on every read.
     */
    val network: Int?
        get() = if (_network != null) PaymentNetworkManager.networkId(_network) else null

    val tokenServiceProvider: Int?
        get() = if (_tokenServiceProvider != null) PaymentNetworkManager.tokenProviderId(
            _tokenServiceProvider
        ) else null
}
