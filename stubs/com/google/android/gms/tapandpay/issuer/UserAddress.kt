// Stand-in for TapAndPay's UserAddress and its builder (TapAndPay is not served).
package com.google.android.gms.tapandpay.issuer

class UserAddress private constructor(
    val name: String?,
    val address1: String?,
    val address2: String?,
    val administrativeArea: String?,
    val locality: String?,
    val countryCode: String?,
    val postalCode: String?,
    val phoneNumber: String?,
) {
    class Builder {
        private var name: String? = null
        private var address1: String? = null
        private var address2: String? = null
        private var administrativeArea: String? = null
        private var locality: String? = null
        private var countryCode: String? = null
        private var postalCode: String? = null
        private var phoneNumber: String? = null

        fun setName(value: String?) = apply { name = value }
        fun setAddress1(value: String?) = apply { address1 = value }
        fun setAddress2(value: String?) = apply { address2 = value }
        fun setAdministrativeArea(value: String?) = apply { administrativeArea = value }
        fun setLocality(value: String?) = apply { locality = value }
        fun setCountryCode(value: String?) = apply { countryCode = value }
        fun setPostalCode(value: String?) = apply { postalCode = value }
        fun setPhoneNumber(value: String?) = apply { phoneNumber = value }

        fun build() = UserAddress(name, address1, address2, administrativeArea, locality, countryCode, postalCode, phoneNumber)
    }
}
