/*
 * Click handler for the mobile-app alert. It dismisses that dialog if present, then calls
 * closeSdkWithError with the alert's button-title string as the message.
 */
package app.ui.callbacks

import android.view.View
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import io.p100.app.R

class MobileAppAlertHandler(private val activity: DIProvidingBaseActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.mobileAppNotAllowedDialog?.dismiss()
        val messageId = R.string.gallaza_alert_mobile_app_not_allowed_button_title
        val message = activity.getString(messageId)
        activity.closeSdkWithError(message)
    }
}
