/*
 * Declares the dialog and lifecycle operations of a liveness screen. LivenessDialogController
 * implements them: attach binds the delegate and detach releases it.
 */
package app.liveness2

import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import com.gallaza.gallazaSdk.liveness.domain.managers.LivenessCheckProcessorDelegate

interface LivenessDialogView {
    fun attach(viewLifecycleOwner: LifecycleOwner, livenessDelegate: LivenessCheckProcessorDelegate?)
    fun detach()
    fun showErrorDialog(@StringRes errorMessage: Int)
    fun dismissErrorDialog()
    fun showLoadingDialog()
    fun dismissLoadingDialog()
}
