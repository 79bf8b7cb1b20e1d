/*
 * Click handler for the country-restriction alert. It dismisses that dialog if one exists, then
 * passes the localized alert title to closeSdkWithError as the error message.
 */
package app.ui.callbacks

import android.view.View
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import io.p100.app.R

class CountryRestrictionAlertHandler(private val activity: DIProvidingBaseActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.countryRestrictionDialog?.dismiss()
        val messageId = R.string.gallaza_alert_country_restriction_title
        val message = activity.getString(messageId)
        activity.closeSdkWithError(message)
    }
}
