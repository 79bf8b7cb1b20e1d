/*
 * Lists the five places back navigation from the confirmation view can go, including closing the
 * SDK.
 */
package com.gallaza.gallazaSdk.features.confirmation.domain.models

internal enum class BackNavigationFromConfirmationViewEnum {
    NavigateToDocumentSelection,
    NavigateToCountrySelection,
    CloseSDK,
    NavigateToProviderSelection,
    NavigateToQuestionnaire
}
