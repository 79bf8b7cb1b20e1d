package com.gallaza.gallazaSdk.core.domain.models

/**
 * Answer of /smartengines/template-mobile/{country}/V26: whether a recognition bundle exists for
 * the country, and where to download it.
 */
data class SmartEnginesBundleResponse(
    val exists: Boolean,
    val url: String?
)
