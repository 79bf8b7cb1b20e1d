/*
 * Models a face scan as success with an SDK status, failure with an optional status, or loading
 * with no data.
 */
package app.ui.liveness

import com.jalvolia.sdk.JalvoLiaSDKStatus

sealed class FaceScanState {
    data class Success(val status: JalvoLiaSDKStatus) : FaceScanState()
    data class Failed(val status: JalvoLiaSDKStatus? = null) : FaceScanState()
    data object Loading : FaceScanState()
}
