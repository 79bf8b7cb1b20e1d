/*
 * Lists six back-action outcomes: closing the SDK or navigating to one of five screens.
 */
package com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event

enum class HandleBackActionFromCameraSessionEnum {
    NavigateToDocumentSelection,
    NavigateToCountrySelection,
    CloseSDK,
    NavigateToProviderSelection,
    NavigateToQuestionnaire,
    NavigateToConfirmationView
}
