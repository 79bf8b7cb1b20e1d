/*
 * Each click posts a new Event wrapping true to the shared view model's continueEvent.
 */
package app.flow3

import android.view.View
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

class MfaCaptchaEventLambda(
    val owner: MfaCaptchaFragment
) : (View) -> Unit {
    override fun invoke(v: View) {
        owner.mainViewModel.continueEvent.value = Event(true)
    }
}
