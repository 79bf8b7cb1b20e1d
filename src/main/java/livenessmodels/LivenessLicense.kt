package livenessmodels

/** The liveness SDK's licence as the backend hands it to this app: expiry date, key and app id. */
data class LivenessLicense(
    val expiryData: String,
    val licenseKey: String,
    val appId: String
)
