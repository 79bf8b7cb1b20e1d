/*
 * Wraps the no-op error handler as a LiveData Observer of GallazaError and forwards each change to
 * it.
 */
package app.flow

import androidx.lifecycle.Observer
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError
import kotlin.jvm.internal.FunctionAdapter

class ErrorObserverAdapter(val function: ErrorNoOpHandler) :
  Observer<GallazaError>, FunctionAdapter {
  override fun onChanged(gallazaError: GallazaError) {
    function(gallazaError)
  }
  /**
   * Equality compares the wrapped function delegates, and hashCode uses the function's hash to
   * stay consistent with equals.
   */
  override fun equals(other: Any?): Boolean {
    var isEqual = false
    if (other is Observer<*> && other is FunctionAdapter) {
      isEqual = function == other.getFunctionDelegate()
    }
    return isEqual
  }
  override fun getFunctionDelegate(): Function<*> {
    return function
  }
  override fun hashCode(): Int {
    return function.hashCode()
  }
}
