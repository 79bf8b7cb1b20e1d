// Stand-in remote call: the wallet's environment.
package g9

import com.google.android.gms.tasks.TaskCompletionSource
import f8.TaskBuilder

class EnvironmentTask(private val client: TapAndPayClient) : TaskBuilder.RemoteCall {
    override fun accept(source: TaskCompletionSource<Any?>) {
        // Completes at once with a fixed value; the client is never used.
        source.setResult(TapAndPayClient.ENVIRONMENT)
    }
}
