package com.gallaza.gallazaSdk.providerselection.domain.models

/**
 * Answer of /identification/get-providers: the providers offered for this identification.
 */
data class ProviderListDTO(
    val providers: List<Provider>
)
