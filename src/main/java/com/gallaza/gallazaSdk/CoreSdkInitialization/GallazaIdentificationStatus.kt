package com.gallaza.gallazaSdk.CoreSdkInitialization

/**
 * List of supported identification statuses.
 *
 * @param  status status name
 */
enum class GallazaIdentificationStatus(val status: String) {
    /**
     * Each status string equals its constant name.
     */
    SUSPECTED("SUSPECTED"),
    DENIED("DENIED"),
    APPROVED("APPROVED"),
    REVIEWING("REVIEWING"),
    UNVERIFIED("UNVERIFIED")
}
