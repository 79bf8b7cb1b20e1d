/*
 * Targets for navigating away from document selection.
 */
package com.gallaza.gallazaSdk.navigation.domain.models

enum class NavigationFromDocumentSelectionEnum {
    NavigateToCountrySelection,
    CloseSDK,
    NavigateToProviderSelection,
    NavigateToQuestionnaire
}
