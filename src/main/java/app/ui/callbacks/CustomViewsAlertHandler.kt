/*
 * Click handler that dismisses the custom-views dialog, if any, and calls closeSdkWithError with a
 * fixed English message rather than a string resource.
 */
package app.ui.callbacks

import android.view.View
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity

class CustomViewsAlertHandler(private val activity: DIProvidingBaseActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.customViewsNotAllowedDialog?.dismiss()
        activity.closeSdkWithError("Custom Views Are Not Allowed")
    }
}
