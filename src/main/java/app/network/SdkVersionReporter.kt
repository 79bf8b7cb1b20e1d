/*
 * Contract for sending the SDK version report, returned as a Single response body.
 */
package app.network

import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody

interface SdkVersionReporter {
    fun reportSdkVersion(): Single<ResponseBody>
}
