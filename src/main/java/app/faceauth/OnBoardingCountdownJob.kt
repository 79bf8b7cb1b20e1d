/*
 * Drives the onboarding continue button countdown. It fills the **x** placeholder of the disabled
 * title with the starting seconds, then emits seconds down to 0 to a CountdownCollector, with one
 * delay before each value.
 */
package app.faceauth

import app.faceauth.FaceAuthenticationFragment2 as FaceAuthenticationFragmentV2
import io.p100.app.R
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach

internal class OnBoardingCountdownJob(
    private val handler: FaceAuthenticationFragmentV2,
    private val seconds: Int,
) {
    suspend fun run() {
        val message = handler.getString(
            R.string.gallaza_camera_onboarding_view_continue_disabled_button_title_v2,
        )
        val replaced = message.replace("**x**", seconds.toString())
        // Example: seconds 5 emits 5, 4, 3, 2, 1 and 0, six values, so the button enables after
        // six delays.
        val delayJob = DelayJob()
        val collector = CountdownCollector(handler, replaced)
        // Every value waits one update delay before it reaches the button
        (seconds downTo 0).asFlow()
            .onEach { delayJob.run() }
            .collect(collector)
    }
}
