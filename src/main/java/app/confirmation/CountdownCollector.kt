/*
 * Turns each countdown value from the flow into a button state event on the fragment's view model.
 * Positive values disable the button, with the remaining time filled into the template. Zero or a
 * negative value enables it.
 */
package app.confirmation

import app.codec.TemplateFormatter
import com.gallaza.gallazaSdk.features.confirmation.ui.state.CameraOnBoardingScreenButtonState
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import kotlinx.coroutines.flow.FlowCollector

// Posts the continue button state for each countdown value.
internal class CountdownCollector<T>(
    private val fragment: OnboardingFragment,
    private val text: String
) : FlowCollector<T> {
    /**
     * Any numeric type is accepted by casting to Number, and toInt truncates, so a value of 0.5
     * becomes 0 and enables the button.
     */
    override suspend fun emit(timeLeft: T) {
        (timeLeft as Number).toInt()
            .takeIf { it > 0 }
            ?.let {
                // The whole number reaches the formatter, so 12 passes "12".
                fragment.confirmationViewModel.buttonState.value = Event(
                    CameraOnBoardingScreenButtonState.Disabled(
                        TemplateFormatter.format(text, it.toString())
                    )
                )
            }
            ?: run {
                fragment.confirmationViewModel.buttonState.value = Event(
                    CameraOnBoardingScreenButtonState.Enabled
                )
            }
    }
}
