/*
 * Contract for tracking per-step photo upload progress and publishing it through a LiveData of UI
 * states. A caller sets the upload steps, then reports each step's status, and can clear, reset or
 * force the finished state.
 */
package identification.results

import androidx.lifecycle.MutableLiveData
import com.gallaza.gallazaSdk.garvelio.presentation.state.GarveLioUIViewModelState
import com.gallaza.gallazaSdk.garvelio.presentation.state.GarveLioUploadedPhotosState.GarveLioStatus
import app.flow4.Step2
import identification.results.ui.GarveLioUIViewModel

interface UploadStatusController {
    fun updateStepStatus(step: String, status: GarveLioStatus)
    fun clearPhotos()
    fun resetState()
    fun setUploadSteps(uploadedPhotos: List<Step2>)
    fun markAllUploaded()
    val uiState: MutableLiveData<GarveLioUIViewModelState<GarveLioUIViewModel>>
}
