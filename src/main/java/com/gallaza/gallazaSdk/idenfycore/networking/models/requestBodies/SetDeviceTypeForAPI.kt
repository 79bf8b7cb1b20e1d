package com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies

/**
 * Body and answer of identification/set/platform: the platform is a GallazaDeviceTypeEnum name.
 */
data class SetDeviceTypeForAPI(val authToken: String?, val platform: String?)
