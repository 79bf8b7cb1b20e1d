package com.gallaza.gallazaSdk.providerselection.domain.models

/**
 * One provider the user can log in at.
 */
data class Provider(
    val providerId: String?,
    val providerName: String,
    val hasMultiFactorAuthentication: Boolean?
)
