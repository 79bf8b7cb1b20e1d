/*
 * Names the screen from which the ID check initialization was opened.
 */
package com.gallaza.gallazaSdk.liveness.idcheck.presentation.models

enum class ZoomIdCheckInitializationParentVC {

    DocumentsSelection,
    GarveLio,
    SplashScreen,
    ConfirmationView,
    CountrySelection
}
