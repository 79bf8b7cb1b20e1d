/*
 * Targets for navigating when country selection is skipped.
 */
package com.gallaza.gallazaSdk.navigation.domain.models

enum class CountrySkippingNavigationEnum {

    NavigateToDocumentSelection,
    NavigateToCountrySelection,
    CloseSDK,
    NavigateToCameraForAnalyzation
}
