/*
 * Maps a response to Start when its code is empty and to Finished otherwise.
 */
package app.documentdata

import app.flow4.SdkConfig
import documentstate.DocumentStepState

object DocumentResponseStateMapper : (SdkConfig) -> DocumentStepState {
    override fun invoke(response: SdkConfig): DocumentStepState {
        return if (response.code.isEmpty()) DocumentStepState.Start else DocumentStepState.Finished
    }
}
