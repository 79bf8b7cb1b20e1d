/*
 * Implements ActivityResultObserver by forwarding observeResults straight to the
 * ActivityResultObserverImpl given to its internal constructor and returning that stream
 * unchanged.
 */
package activity.result.bridge

import android.app.Activity
import streams.ValueStream
import zalrilia.FragmentTransactionFactory
import z4.l_2

class ActivityResultDelegate internal constructor(observer: ActivityResultObserverImpl) :
    ActivityResultObserver {
    private val delegate: ActivityResultObserver = observer
    private val resultHelper =
        FragmentTransactionFactory()

    override fun observeResults(activity: Activity): ValueStream<l_2> =
        delegate.observeResults(activity)
}
