/*
 * Contract for showing, exposing and tearing down the liveness loading dialog.
 */
package liveness.flow

import androidx.appcompat.app.AlertDialog

interface LivenessIdCheckAlertUseCase {
    fun showLoadingDialog()
    fun onDestroy()
    fun getAlertDialog(): AlertDialog?
}
