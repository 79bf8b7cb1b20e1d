/*
 * Options for the optional NFC part: reading, trusted service, or off.
 */
package com.gallaza.gallazaSdk.navigation.domain.models

internal enum class NFCOptionalFlowType {
    NFC_READING,
    TRUSTED_SERVICE,
    NFC_OFF
}
