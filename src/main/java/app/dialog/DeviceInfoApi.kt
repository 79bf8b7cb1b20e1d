/*
 * Declares the call that sends device details for a token and returns the raw response body.
 */
package app.dialog

import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody

interface DeviceInfoApi : usecases.DeviceInfoUseCaseInterface {
    fun sendDeviceInfo(token: String): Single<ResponseBody>
}
