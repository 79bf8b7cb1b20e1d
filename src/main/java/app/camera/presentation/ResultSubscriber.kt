/*
 * Forwards each ButtonsState it receives into the view model's cameraUiState, replacing the
 * previous value.
 */
package app.camera.presentation

import cropping.ButtonsState

class ResultSubscriber(val viewModel: CameraViewModel) : Function1<ButtonsState, kotlin.Unit> {

    override fun invoke(p0: ButtonsState) {
        viewModel.cameraUiState.value = p0
    }
}
