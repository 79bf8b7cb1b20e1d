/*
 * Lists the manual identification states, and each constant's status string equals its own name.
 */
package com.gallaza.gallazaSdk.garvelio.data.models

enum class InternalManualIdentificationStatus(val status: String) {
    INACTIVE("INACTIVE"),
    WAITING("WAITING"),
    APPROVED("APPROVED"),
    FAILED("FAILED"),
    SUSPECTED("SUSPECTED")
}
