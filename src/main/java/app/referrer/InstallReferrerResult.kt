package app.referrer

/**
 * Install referrer details: the app store, the latest install and click timestamps and the latest raw referrer.
 */
data class InstallReferrerResult(
    val appStore: String?,
    val latestInstallTimestamp: Long,
    val latestRawReferrer: String?,
    val latestClickTimestamp: Long,
    val isClickThrough: Boolean = true
)
