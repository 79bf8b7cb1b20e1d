package livenessmodels

/**
 * The liveness library's licence, with every value present.
 */
data class LivenessLicense(
    val licenseKey: String,
    val expiryData: String,
    val appId: String
)
