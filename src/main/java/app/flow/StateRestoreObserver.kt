/*
 * Calls onFinished on the post-restoration setup use case only when a saved state bundle is
 * present; a null bundle does nothing.
 */
package app.flow

import android.os.Bundle
import app.flow.ResultListener2 as SetupSDKViewAfterStateRestorationUseCase

class StateRestoreObserver(
    val setupSDKViewAfterStateRestorationUseCase: SetupSDKViewAfterStateRestorationUseCase
) : BundleConsumer {
    override fun restoreFrom(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            setupSDKViewAfterStateRestorationUseCase.onFinished()
        }
    }
}
