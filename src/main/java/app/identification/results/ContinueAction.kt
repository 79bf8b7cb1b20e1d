/*
 * Reacts to each state of the results view model. Every state except null updates the spinner
 * list. Each step's spinner state is looked up by name in the uploaded-photos map and applied with
 * processing status, and the list is then redrawn once.
 */
package app.identification.results

import androidx.lifecycle.Observer
import app.gallaza.ui.ResultsStepsView.Companion.applyStepStatus
import com.gallaza.gallazaSdk.core.domain.models.GallazaProcessingStatus
import com.gallaza.gallazaSdk.garvelio.presentation.state.GarveLioStepStateEnum
import com.gallaza.gallazaSdk.garvelio.presentation.state.GarveLioUIViewModelState
import com.gallaza.gallazaSdk.garvelio.presentation.state.GarveLioUploadedPhotosState
import identification.results.ui.GarveLioUIViewModel

/**
 * Shows the upload state of each step on the results screen: a step whose upload is known takes its
 * spinner state from it; steps without an entry keep theirs.
 */
internal class ContinueAction(private val fragment: GarveLioFragment) :
    Observer<GarveLioUIViewModelState<GarveLioUIViewModel>?> {

    override fun onChanged(value: GarveLioUIViewModelState<GarveLioUIViewModel>?) {
        // The three states are handled alike, and only their data is read.
        val data = when (value) {
            is GarveLioUIViewModelState.UploadsFinished -> value.data
            is GarveLioUIViewModelState.InProgress -> value.data
            is GarveLioUIViewModelState.Reset -> value.data
            null -> return
        }
        val spinners = fragment.garveLioSpinnersFeature
        for (step in spinners.steps) {
            // The map is keyed by step.step.name. For example, a Success entry under that name
            // gives SUCCESS.
            val state = when (data.uploadedPhotosStatesDictionary[step.step.name]) {
                is GarveLioUploadedPhotosState.Loading -> GarveLioStepStateEnum.LOADING
                is GarveLioUploadedPhotosState.Success -> GarveLioStepStateEnum.SUCCESS
                is GarveLioUploadedPhotosState.Error -> GarveLioStepStateEnum.ERROR
                // continue skips this step and leaves its spinner as it was.
                null -> continue
            }
            spinners.applyStepStatus(step, state, GallazaProcessingStatus.PROCESSING)
        }
        // One redraw after the loop covers every row, even when no entry matched, for example with
        // an empty map.
        spinners.resultsCallbacks.notifyDataSetChanged()
    }
}
