package app.confirmation

import com.gallaza.gallazaSdk.features.confirmation.consts.ConstsOnBoardingView
import kotlinx.coroutines.delay

// Waits for the configured button update delay before each countdown step.
internal class ButtonTimerCoroutine {
    suspend operator fun invoke() {
        // The delay is cancellable, so cancelling the caller's scope stops the countdown.
        delay(ConstsOnBoardingView.cameraOnBoardingDescriptionUpdateDelay)
    }
}
