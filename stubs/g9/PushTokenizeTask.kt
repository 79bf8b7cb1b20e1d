// Stand-in remote call: opens the wallet's push-tokenize screen for a result. The outside activity that
// would answer is not here: the launcher's `result` line plays it.
package g9

import android.app.Activity
import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource
import f8.TaskBuilder
import t9.PushTokenizeRequest

class PushTokenizeTask(private val activity: Activity, private val request: PushTokenizeRequest) :
    TaskBuilder.RemoteCall {
    override fun accept(source: TaskCompletionSource<Any?>) {
        val intent = Intent(TapAndPayClient.ACTION_PUSH_TOKENIZE)
            .putExtra("network", request.network)
            .putExtra("tokenServiceProvider", request.tokenServiceProvider)
            .putExtra("lastDigits", request.lastDigits)
            .putExtra("displayName", request.displayName)
        activity.startActivityForResult(intent, TapAndPayClient.PUSH_TOKENIZE_REQUEST_CODE)
        source.setResult(null)
    }
}
