package app.network

import okhttp3.ResponseBody as e0_2

/**
 * Reports SDK, biometric library and device versions to the API.
 */
interface SdkVersionReporter {
    fun reportSdkVersion(): wm.j_2<e0_2>
}
