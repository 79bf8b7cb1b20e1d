package com.gallaza.gallazaSdk.core.domain.models

/**
 * One entry of identification/list/country: a two-letter country code.
 */
data class CountryDTO(val code: String?)
