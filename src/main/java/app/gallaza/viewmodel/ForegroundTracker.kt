/*
 * Holds a foreground/background listener and a Boolean MediatorLiveData. It also provides
 * FunctionObserver, which lets a LivenessCallbackLambda be registered wherever a LiveData Observer
 * is expected.
 */
package app.gallaza.viewmodel

import androidx.lifecycle.Observer
import androidx.lifecycle.MediatorLiveData
import app.liveness2.LivenessCallbackLambda
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.ForegroundBackgroundListener
import kotlin.jvm.internal.FunctionAdapter

class ForegroundTracker {
    val foregroundListener = ForegroundBackgroundListener()
    val foregroundState = MediatorLiveData<Boolean>()
    /**
     * Adapts a LivenessCallbackLambda to an Observer, forwarding each change as the session token
     * string that the callback takes.
     */
    class FunctionObserver(private val livenessCallback: LivenessCallbackLambda) : Observer<Any?>,
        FunctionAdapter {
        override fun onChanged(changed: Any?) {
            // A change that is not a String throws ClassCastException, so feed this observer only
            // from String-valued LiveData.
            livenessCallback(changed as String)
        }

        // Two adapters count as equal when their wrapped callbacks are equal. hashCode follows the
        // same callback, keeping the two consistent.
        override fun equals(other: Any?): Boolean {
            return (other is Observer<*>
                    && other is FunctionAdapter
                    && this.getFunctionDelegate() == other.getFunctionDelegate())
        }

        override fun getFunctionDelegate(): Function<*> {
            return livenessCallback
        }

        override fun hashCode(): Int {
            return livenessCallback.hashCode()
        }
    }

}
