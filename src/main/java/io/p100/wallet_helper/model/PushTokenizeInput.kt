/*
 * Moshi-mapped input for push tokenization. The raw JSON strings stay private behind getters that
 * map network and provider names to ids and the opaque card to bytes. The nested address converts
 * to the Tap and Pay UserAddress.
 */
package io.p100.wallet_helper.model

import androidx.annotation.Keep
import app.cards.PaymentNetworkManager
import com.squareup.moshi.Json
import or.a_2

@Keep
data class PushTokenizeInput(
    val displayName: String?,
    val lastDigits: String?,
    @Json(name = "network") private val _network: String?,
    @Json(name = "tokenServiceProvider") private val _tokenServiceProvider: String?,
    @Json(name = "opaquePaymentCard") val _opaquePaymentCard: String?,
    val userAddress: UserAddress?,
) {
    @Keep
    data class UserAddress(
        val address1: String?,
        val address2: String?,
        val countryCode: String?,
        val locality: String?,
        val administrativeArea: String?,
        val name: String?,
        val phoneNumber: String?,
        val postalCode: String?,
    ) {
        /**
         * Every field, null included, is handed unchanged to the Tap and Pay builder.
         */
        fun convert(): com.google.android.gms.tapandpay.issuer.UserAddress {
            return com.google.android.gms.tapandpay.issuer.UserAddress.Builder().setName(name)
                .setAddress1(address1).setAddress2(address2).setAdministrativeArea(administrativeArea)
                .setLocality(locality).setCountryCode(countryCode).setPostalCode(postalCode)
                .setPhoneNumber(phoneNumber).build()
        }
    }

    /**
     * Null stays null; the id lookup runs only for a present string.
     */
    val network: Int?
        get() = if (_network != null) PaymentNetworkManager.networkId(_network) else null

    /**
     * A new byte array is built on each read; a null string gives null.
     */
    val opaquePaymentCard: ByteArray?
        get() = _opaquePaymentCard?.toByteArray(a_2.a)

    val tokenServiceProvider: Int?
        get() = if (_tokenServiceProvider != null) PaymentNetworkManager.tokenProviderId(
            _tokenServiceProvider
        ) else null
}
