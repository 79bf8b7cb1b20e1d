package com.gallaza.gallazaSdk.providerselection.domain.models

/**
 * Body of /identification/login-miralia: the user's login at the chosen provider.
 */
data class ProviderCredentials(
    val authToken: String?,
    val username: String,
    val password: String,
    val providerId: String?
)
