// Stand-in under a shrunk name for play-services' TaskApiCall and its builder: which remote call a client
// runs, with the features it needs and its method key. TapAndPay is not served, so the remote call runs
// against the stand-in wallet in g9.
package f8

import com.google.android.gms.common.Feature
import com.google.android.gms.tasks.TaskCompletionSource

class TaskBuilder private constructor(
    val remoteCall: RemoteCall?,
    val features: Array<Feature>?,
    val methodKey: Int,
) {
    /** The work of one call: completes [source] with its answer or its failure. */
    fun interface RemoteCall {
        fun accept(source: TaskCompletionSource<Any?>)
    }

    class Builder {
        var remoteCall: RemoteCall? = null
        var features: Array<Feature>? = null
        var methodKey: Int = 0

        fun build(): TaskBuilder = TaskBuilder(remoteCall, features, methodKey)
    }
}
