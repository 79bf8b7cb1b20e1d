// Stand-in remote call: the status of a token; the stand-in wallet holds none, so every reference fails.
package g9

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource
import f8.TaskBuilder

class TokenStatusTask(
    private val client: TapAndPayClient,
    private val tokenServiceProvider: Int,
    private val tokenReferenceId: String,
) : TaskBuilder.RemoteCall {
    override fun accept(source: TaskCompletionSource<Any?>) {
        source.setException(
            ApiException(Status(TapAndPayClient.TAP_AND_PAY_TOKEN_NOT_FOUND, "No token $tokenReferenceId"))
        )
    }
}
