package com.gallaza.gallazaSdk.api.ui

/**
 * Bundles GallazaComposeBases with this screen's resources; equality compares both fields.
 */
data class IdentificationZalvaToViewComposeViewData(
    val gallazaComposeBases: GallazaComposeBases,
    val resources: IdentificationZalvaToViewResources
)
