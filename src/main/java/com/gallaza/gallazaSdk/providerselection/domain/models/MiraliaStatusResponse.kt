package com.gallaza.gallazaSdk.providerselection.domain.models

/**
 * Answer of /identification/get-miralia-status: the provider login's status.
 */
data class MiraliaStatusResponse(
    val status: String?
)
