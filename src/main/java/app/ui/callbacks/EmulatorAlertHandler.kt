/*
 * Click handler for the emulator alert. It dismisses that dialog if present, then calls
 * closeSdkWithError with the localized alert title.
 */
package app.ui.callbacks

import android.view.View
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import io.p100.app.R

class EmulatorAlertHandler(private val activity: DIProvidingBaseActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.emulatorNotAllowedDialog?.dismiss()
        val messageId = R.string.gallaza_alert_emulator_not_allowed_title
        val message = activity.getString(messageId)
        activity.closeSdkWithError(message)
    }
}
