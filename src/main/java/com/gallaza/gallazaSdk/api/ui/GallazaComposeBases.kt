package com.gallaza.gallazaSdk.api.ui

/**
 * What every integrator Compose screen is handed besides its own resources; it carries nothing yet.
 */
class GallazaComposeBases
