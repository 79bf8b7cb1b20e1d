// Stand-in remote call: whether the wallet holds a token for the card; the stand-in wallet holds none.
package g9

import com.google.android.gms.tasks.TaskCompletionSource
import f8.TaskBuilder
import t9.IsTokenizedRequest

class IsTokenizedTask(private val client: TapAndPayClient, private val request: IsTokenizedRequest) :
    TaskBuilder.RemoteCall {
    override fun accept(source: TaskCompletionSource<Any?>) {
        source.setResult(false)
    }
}
