/*
 * Single-method contract for cancelling face authentication by token; the Single emits the raw
 * response body.
 */
package app.dialog

import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody

fun interface CancelFaceAuthenticationUseCase {

    fun cancelFaceAuthentication2(authToken: String): Single<ResponseBody>
}
