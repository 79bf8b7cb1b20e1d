package com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies

/**
 * Body of identification/set/country: the chosen issuing country's two-letter code.
 */
data class CountrySetRequest(val country: String, val authToken: String?)
