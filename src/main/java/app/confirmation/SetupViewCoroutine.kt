package app.confirmation

import io.p100.app.R
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach

// Runs the onboarding countdown, updating the visible timer at each step of the button timer coroutine.
internal class SetupViewCoroutine(
    private val fragment: OnboardingFragment,
    private val timeoutInSeconds: Int
) {
    /**
     * Emits from timeout down to 0 inclusive, waiting before each value. For example, 3 gives 3,
     * 2, 1, 0, and the final 0 enables the button.
     */
    suspend operator fun invoke() {
        // "**x**" is replaced once with the full timeout.
        val template = fragment.getString(
            R.string.gallaza_camera_onboarding_view_continue_disabled_button_title_v2
        ).replace("**x**", "$timeoutInSeconds")
        (timeoutInSeconds downTo 0).asFlow<Int>()
            .onEach { ButtonTimerCoroutine().invoke() }
            .collect(CountdownCollector<Int>(fragment, template))
    }
}
