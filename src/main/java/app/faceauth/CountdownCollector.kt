/*
 * Turns each countdown value into the state of the onboarding continue button. A positive value
 * posts a Disabled state whose title is the text formatted with that value, and zero or below
 * posts Enabled.
 */
package app.faceauth

import app.faceauth.FaceAuthenticationFragment2 as FaceAuthenticationFragmentV2
import app.codec.TemplateFormatter as CodeFormatter
import com.gallaza.gallazaSdk.features.confirmation.ui.state.CameraOnBoardingScreenButtonState
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import kotlinx.coroutines.flow.FlowCollector

internal class CountdownCollector(
    private val fragment: FaceAuthenticationFragmentV2,
    private val text: String,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Example: value 3 gives a disabled title built from text and "3", and value 0 enables the
        // button.
        if (value > 0) {
            fragment.faceAuthenticationViewModel.buttonStateEvent.value = Event(
                CameraOnBoardingScreenButtonState.Disabled(
                    CodeFormatter.format(text, value.toString()),
                ),
            )
        } else {
            fragment.faceAuthenticationViewModel.buttonStateEvent.value =
                Event(CameraOnBoardingScreenButtonState.Enabled)
        }
    }
}
