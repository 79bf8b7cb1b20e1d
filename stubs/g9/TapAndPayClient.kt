// Stand-in under a shrunk name for the TapAndPay client (TapAndPay is not served). It plays a device whose
// Google Pay wallet holds no tokens: each remote call in this package answers from that state.
package g9

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import f8.TaskBuilder

class TapAndPayClient(val activity: Activity) {
    /** Runs [call]'s remote call and returns its task; [kind] 0 is a read. */
    fun b(kind: Int, call: TaskBuilder): Task<Any?> {
        val source = TaskCompletionSource<Any?>()
        call.remoteCall?.accept(source)
        return source.task
    }

    companion object {
        /** The stand-in's wallet environment. */
        const val ENVIRONMENT = "PROD"

        /** TapAndPay's status code for a token that the wallet does not hold. */
        const val TAP_AND_PAY_TOKEN_NOT_FOUND = 15003

        /** The request code that push tokenization answers on, as the plug-in expects. */
        const val PUSH_TOKENIZE_REQUEST_CODE = 3000
        const val ACTION_PUSH_TOKENIZE = "com.google.android.gms.tapandpay.PUSH_TOKENIZE"
    }
}
