package com.gallaza.gallazaSdk.core.domain.models

/**
 * Answer of other/geoip-country: the two-letter code of the country the request came from, if known.
 */
data class CountryCodeDTO(val country: String?)
