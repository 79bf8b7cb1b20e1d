package com.gallaza.gallazaSdk.api.models

/** Whether the flow skips the issuing-country screen. */
enum class IssuingCountrySkippedEnum {
    IssuingCountrySkipped,
    IssuingCountryNotSkipped
}
