/*
 * rawValue holds each status's wire string, e.g. CannotAnalise is CAN_NOT_ANALYSE.
 */
package com.gallaza.gallazaSdk.nfcreading.domain.models

enum class NFCKeyValuesResponseStatus(val rawValue: String) {
    Finished("FINISHED"),
    Processing("PROCESSING"),
    CannotAnalise("CAN_NOT_ANALYSE")
}
