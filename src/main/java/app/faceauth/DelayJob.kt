/*
 * Suspends the caller for the onboarding description update delay, which serves as the pause
 * before each countdown value.
 */
package app.faceauth

import com.gallaza.gallazaSdk.features.confirmation.consts.ConstsOnBoardingView
import kotlinx.coroutines.delay

class DelayJob {
    suspend fun run() {
        delay(ConstsOnBoardingView.cameraOnBoardingDescriptionUpdateDelay)
    }
}
